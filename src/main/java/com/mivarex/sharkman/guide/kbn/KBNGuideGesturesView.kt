/*
 * Runs a three-step gesture tutorial over an inflated layout. The user drags a DragZoomLayout onto
 * a shadow image, then zooms it to about 2.08 times over a second, pre-scaled shadow, then holds
 * two fingers on a model image for one second. Shadow screen positions are captured once after
 * layout and compared with the layout's position whenever a finger lifts. The touch handlers never
 * change mGesturesStep; they only report the next step through OnGesturesFinish.onStep. The step
 * changes only when the step property is set, which also swaps visibility and turns moving or
 * zooming on or off.
 */
package com.mivarex.sharkman.guide.kbn

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivarex.sharkman.common.util.DeviceUtils
import com.mivarex.sharkman.guide.R
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.Utils
import kotlin.math.absoluteValue

class KBNGuideGesturesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * onStep receives the step the view asks to move to next, and onFinish fires once the
     * two-finger hold completes.
     */
    interface OnGesturesFinish{
        fun onStep(step: Int)
        fun onFinish()
    }

    private var onGesturesFinish: OnGesturesFinish? = null

    fun setOnGesturesFinish(onGesturesFinish: OnGesturesFinish?) {
        this.onGesturesFinish = onGesturesFinish
    }

    private var mMoveShadowX: Int = 0
    private var mMoveShadowY: Int = 0
    private var mScaleShadowX: Int = 0
    private var mScaleShadowY: Int = 0

    /**
     * Starts at STEP_DRAG and is set to 0 after the hold finishes, so no touch branch matches any
     * longer.
     */
    private var mGesturesStep = 1
    /**
     * Used both to enlarge the scale shadow and as the zoom target, which is accepted only
     * strictly between 2.03 and 2.13.
     */
    private val SCALE_RATIO = 2.08f
    /**
     * Pixel tolerance for position checks, e.g. an edge at 412.4 against a shadow at 400 differs
     * by 12.4, which is under 15 and passes.
     */
    private val ALLOW_MOVE_ERROR = 15
    private val ALLOW_SCALE_ERROR = 0.05f
    private val LONG_PRESS_CLICK = 1000L
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }

    val STEP_DRAG = 1
    val STEP_ZOOM = 2
    val STEP_MULTIPLE_CLICK = 3

    private var inflate: View? = null
    private var mLayoutDragZoom: DragZoomLayout? = null
    private var ivShadowMoveGesture: ImageView? = null
    private var ivShadowScaleGesture: ImageView? = null
    private var ivLongClickModel: ImageView? = null
    private var mRootView: ConstraintLayout? = null

    init {
        inflate = LayoutInflater.from(context).inflate(R.layout.guide_kbn_layout_gestures,this)
        mLayoutDragZoom = inflate?.findViewById(R.id.layout_drag)
        ivShadowMoveGesture = inflate?.findViewById(R.id.iv_shadow_move_gesture)
        ivShadowScaleGesture = inflate?.findViewById(R.id.iv_shadow_scale_gesture)
        ivLongClickModel = inflate?.findViewById(R.id.iv_long_click_model)
        mRootView = inflate?.findViewById(R.id.root_view)
        initView()
        initListener()
    }

    private fun initView(){
        ivShadowScaleGesture?.scaleX = SCALE_RATIO
        ivShadowScaleGesture?.scaleY = SCALE_RATIO

        // Posted so the view has been laid out before its screen position is read.
        ivShadowMoveGesture?.post {
            val location = IntArray(2)  /*IntArray，每个 IntArray 可包含单个或多个 Int 值*/
            ivShadowMoveGesture?.getLocationOnScreen(location)
            mMoveShadowX = location[0]
            mMoveShadowY = location[1]
        }
        ivShadowScaleGesture?.post {
            val location = IntArray(2)  /*IntArray，每个 IntArray 可包含单个或多个 Int 值*/
            ivShadowScaleGesture?.getLocationOnScreen(location)
            mScaleShadowX = location[0]
            mScaleShadowY = location[1]
        }

        onGesturesFinish?.onStep(mGesturesStep)
    }

    private fun initListener(){
        // A second finger down during step 3 schedules the finish after LONG_PRESS_CLICK ms, and
        // any up or cancel clears the handler, so lifting early cancels it.
        ivLongClickModel?.setOnTouchListener { _, event ->
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_POINTER_DOWN -> {
                    Log.d(TAG, "event.pointerCount: " + event.pointerCount)
                    if (mGesturesStep == STEP_MULTIPLE_CLICK) {
                        // The count must be exactly two at the moment of the down, so a third
                        // finger schedules nothing.
                        if(event.pointerCount == 2){
                            mHandler.postDelayed({
                                mGesturesStep = 0
                                DeviceUtils.vibrate(Utils.getApp())
                                onGesturesFinish?.onFinish()
                            }, LONG_PRESS_CLICK)
                        }
                    }
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_POINTER_UP -> {
                    Log.d(TAG, "event: " + (event.action and MotionEvent.ACTION_MASK))
                    mHandler.removeCallbacksAndMessages(null)
                }
                else -> {
                }
            }
            // The listener's return value comes from this view's inherited ConstraintLayout
            // onTouchEvent, not from the touched child.
            super.onTouchEvent(event)
        }


        mLayoutDragZoom?.setOnTouchListener { _, event ->
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                    if (mGesturesStep == STEP_DRAG) {
                        // rawX minus the view-local x gives the screen position of the layout's
                        // edge. A miss resets the translation, which snaps the layout back.
                        if (compareLocation(event.rawX - event.x, mMoveShadowX)
                            && compareLocation(event.rawY - event.y, mMoveShadowY)) {
                            onGesturesFinish?.onStep(STEP_ZOOM)
                        } else {
                            mLayoutDragZoom?.setTranslationParam(0f, 0f)
                        }
                    } else if (mGesturesStep == STEP_ZOOM) {
                        // The local offset is multiplied by the layout's current getMScale value
                        // to estimate the zoomed edge. A miss or an out-of-range scale resets the
                        // scale to 1.
                        if (compareLocation(event.rawX - event.x * mLayoutDragZoom?.getMScale()!!, mScaleShadowX)
                            && compareLocation(event.rawY - event.y * mLayoutDragZoom?.getMScale()!!, mScaleShadowY)
                            && mLayoutDragZoom?.getMScale()!! > minScaleRatio()
                            && mLayoutDragZoom?.getMScale()!! < maxScaleRatio()) {
                            onGesturesFinish?.onStep(STEP_MULTIPLE_CLICK)
                        } else {
                            mLayoutDragZoom?.setScale(1f)
                        }
                    }
                }
                else -> {
                }
            }
            super.onTouchEvent(event)
        }
    }

    /**
     * Setting 1 allows moving only. Setting 2 shows the scale shadow, allows zooming only and
     * shifts the layout 83.63 dp to the right. Setting 3 hides the drag parts and shows the
     * long-press target. Any other value is only stored.
     */
    var step: Int
        get() = mGesturesStep
        set(step) {
        mGesturesStep = step
        when{
            step == STEP_DRAG -> {
                mLayoutDragZoom?.setCanZoom(false)
                mLayoutDragZoom?.setCanMove(true)
            }
            step == STEP_ZOOM -> {
                ivShadowMoveGesture?.visibility = GONE
                ivShadowScaleGesture?.visibility = VISIBLE
                mLayoutDragZoom?.setCanZoom(true)
                mLayoutDragZoom?.setCanMove(false)
                mLayoutDragZoom?.translationX = ConvertUtils.dp2px(83.63f).toFloat()
            }
            step == STEP_MULTIPLE_CLICK -> {
                ivShadowScaleGesture?.visibility = GONE
                ivShadowMoveGesture?.visibility = GONE
                mLayoutDragZoom?.visibility = GONE
                ivLongClickModel?.visibility = VISIBLE
                mLayoutDragZoom?.setCanZoom(false)
                mLayoutDragZoom?.setCanMove(false)
            }
        }
    }


    /**
     * Compares a float screen position with a stored integer one, using the absolute difference
     * against ALLOW_MOVE_ERROR.
     */
    private fun compareLocation(location1: Float, location2: Int): Boolean{
        return (location1 - location2).absoluteValue < ALLOW_MOVE_ERROR
    }

    private fun minScaleRatio(): Float{
        return SCALE_RATIO - ALLOW_SCALE_ERROR
    }

    private fun maxScaleRatio(): Float{
        return SCALE_RATIO + ALLOW_SCALE_ERROR
    }
    private val TAG = "KBNGuideGesturesView"

}
