package com.mivarex.sharkman.guide.kbn

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils

/**
 * Dragging moves the layout with one finger and pinching scales it with two, by changing the
 * view's own translation and scale properties.
 */
class DragZoomLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val MIN_SCALE = 0.5f
    private val MAX_SCALE = 3f
    private var mActionX = 0f
    private var mActionY = 0f
    /**
     * 0 means idle, 1 means one-finger drag and 2 means pinch.
     */
    private var mMoveType = 0
    private var mTranslationX = 0f
    private var mTranslationY = 0f
    /**
     * The distance between the first two pointers, recorded only when a second finger goes down.
     */
    private var mSpacing = 0f
    private var mScale = 1.0f
    private var canZoom = false
    private var canMove = true

    fun getMScale() = mScale
    fun setCanZoom(canZoom: Boolean) { this.canZoom = canZoom }
    fun setCanMove(canMove: Boolean) { this.canMove = canMove }

    init {
        // Being clickable makes super.onTouchEvent consume ACTION_DOWN, so this view keeps
        // receiving the rest of the gesture.
        isClickable = true;
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // This stops ancestors such as scrolling containers from taking over the gesture while it
        // is inside this layout.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_DOWN -> {
                mMoveType = 1
                // Raw screen coordinates are used because the view itself moves, which would shift
                // coordinates taken relative to the view.
                mActionX = event.rawX
                mActionY = event.rawY
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Lifting one finger of a pinch stops all movement until a fresh ACTION_DOWN
                // starts a new drag.
                mMoveType = 0
            }
            MotionEvent.ACTION_UP -> {
                mMoveType = 0
            }
            MotionEvent.ACTION_MOVE -> {
                if (mMoveType == 1&&canMove) {
                    // The finger's movement since the last event is added to the translation, then
                    // the anchor is reset; for example, rawX 100 to 130 adds 30.
                    mTranslationX += event.rawX - mActionX
                    mTranslationY += event.rawY - mActionY
                    mActionX = event.rawX
                    mActionY = event.rawY
                    setTranslationParam(mTranslationX, mTranslationY)

                } else if (mMoveType == 2&&canZoom) {
                    // Pinch zoom
                    if (event.pointerCount > 1) {
                        // Distance between the first two pointers after the move
                        val newSpacing = getSpacing(event)
                        // Scale by the ratio of the new distance to the distance at pointer-down
                        mScale = mScale * newSpacing / mSpacing
                        LogUtils.d("mScale: " + mScale);
                        // The result is clamped, so a scale of 2.8 times 1.2, which is 3.36,
                        // becomes 3.
                        if (mScale < MIN_SCALE) {
                            mScale = MIN_SCALE
                        } else if (mScale > MAX_SCALE) {
                            mScale = MAX_SCALE
                        }
                        setScale(mScale)
                        // The pivot is set 16.53dp left of the horizontal center and 6.27dp above
                        // the top edge.
                        this.pivotX = width / 2f - ConvertUtils.dp2px(16.53f)
                        this.pivotY = 0f - ConvertUtils.dp2px(6.27f)
                    }
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                mMoveType = 2
                mSpacing = getSpacing(event)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * The stored fields are updated as well, so the next drag continues from this offset.
     */
    fun setTranslationParam(tx: Float, ty: Float) {
        mTranslationX = tx
        mTranslationY = ty
        translationX = tx
        translationY = ty
    }


    fun setScale(scale: Float) {
        this.mScale = scale
        scaleX = scale
        scaleY = scale
    }

    private fun getSpacing(event: MotionEvent): Float {
        // Only pointers 0 and 1 are used, in view-local coordinates.
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return Math.sqrt((x * x + y * y).toDouble()).toFloat()
    }
}
