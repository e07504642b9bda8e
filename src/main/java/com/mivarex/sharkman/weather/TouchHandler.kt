/*
 * Turns raw touch events on a view into click, long-press and drag gestures and reports them to a
 * callback. A down event records the start point and schedules a long-press runnable on the main
 * looper. Moving past the touch slop cancels that runnable and starts drag reporting. Up then
 * chooses click or release, and up and cancel both clear the state.
 */
package com.mivarex.sharkman.weather

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

class TouchHandler(
    private val context: Context,
    private val callback: TouchCallback
) : View.OnTouchListener {

    /**
     * Slop is the distance in scaled pixels a finger may move before it counts as a drag.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private val longPressTimeout: Int = ViewConfiguration.getLongPressTimeout()
    /**
     * Runs the long-press runnable on the main thread, the same thread that delivers touch events.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var downX = 0f
    private var downY = 0f
    private var isDragging = false
    private var longPressTriggered = false

    // 定义回调接口，让外部来实现具体的业务逻辑
    interface TouchCallback {
        // Down事件时调用，用于恢复初始状态
        fun onInitialStateRestored(event: MotionEvent)
        // 长按触发时调用
        fun onLongPress()
        // 拖拽过程中调用
        fun onDrag(v: View, event: MotionEvent)
        // 拖拽或长按后的释放时调用
        fun onRelease(v: View)
        // 单击时调用
        fun onClick()
    }

    /**
     * The drag check stops a runnable that fires late from reporting a long press after dragging
     * has begun.
     */
    private val longPressRunnable = Runnable {
        if (!isDragging) {
            longPressTriggered = true
            callback.onLongPress()
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 恢复初始状态
                callback.onInitialStateRestored(event)

                // 记录按下坐标
                downX = event.x
                downY = event.y
                isDragging = false
                longPressTriggered = false
                // Returning true on down is what lets this view receive the rest of the gesture.
                handler.postDelayed(longPressRunnable, longPressTimeout.toLong())
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isDragging) {
                    val dx = abs(event.x - downX)
                    val dy = abs(event.y - downY)
                    // With a slop of 8, moving from x=100 to x=109 gives dx=9, which starts the
                    // drag, and the long press is cancelled.
                    if (dx > touchSlop || dy > touchSlop) {
                        isDragging = true
                        handler.removeCallbacks(longPressRunnable)
                    }
                }
                if (isDragging) {
                    callback.onDrag(v, event)
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                handler.removeCallbacks(longPressRunnable)
                // A short tap with no drag gives only onClick; a drag or a long press gives only
                // onRelease, never both.
                if (!longPressTriggered && !isDragging) {
                    callback.onClick()
                }
                if (isDragging || longPressTriggered) {
                    callback.onRelease(v)
                }
                resetState()
                return true
            }

            // Cancel clears the pending long press and state but reports no gesture, and it falls
            // through to return false.
            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(longPressRunnable)
                resetState()
            }
        }
        return false
    }

    // 重置所有状态变量
    private fun resetState() {
        isDragging = false
        longPressTriggered = false
    }
}
