/*
 * Turns a horizontal drag past the left edge of a child RecyclerView into a pull-to-refresh
 * gesture, acting as the nested-scrolling parent. While the child cannot scroll further left,
 * onNestedPreScroll consumes the drag, moves the child right at half the finger distance and maps
 * its offset to a state. onStopNestedScroll then springs the child to the refresh slop or back to
 * 0 with a Scroller that computeScroll replays frame by frame. Every state change goes through
 * updateState, which notifies the header listener and starts the refresh callback. setScrollView
 * supplies the child that these spring-back animations move.
 */
package com.mivarex.sharkman.weight

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.Scroller
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import kotlin.math.min

class NestedHorizontalLayout : FrameLayout, NestedScrollingParent3 {
    private var mHeaderUIListener: OnHeaderUIListener? = null
    private var mOnPullToRefreshListener: OnPullToRefreshListener? = null
    private lateinit var mHeader: View
    private lateinit var mScroller: Scroller
    private lateinit var mInterpolator: Interpolator
    private var mScrollChild: RecyclerView? = null
    /**
     * Offset in pixels (60 dp) that separates pull-to-refresh from release-to-refresh and where
     * the child rests while refreshing.
     */
    private var mRefreshSlop = 0
    private var mState: Int = STATE_NONE
    /**
     * Consumed dx added up over the current touch scroll; it stays negative while pulling, and the
     * child's offset is its negation divided by SPRING_RATIO.
     */
    private var mTouchDistance = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mScroller = Scroller(context)
        mInterpolator = DecelerateInterpolator()
        mRefreshSlop = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 60f, resources.displayMetrics
        ).toInt()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    fun setScrollView(scrollChild: Int?) {
        mScrollChild = if (scrollChild != null) findViewById<View>(scrollChild) as RecyclerView else null
    }

    fun setHeaderView(header: View) {
        mHeader = header
        // The header is as wide as the refresh slop and 500 px tall; index 0 places it behind the
        // other children.
        val layoutParams = LayoutParams(mRefreshSlop, 500).apply {
            marginStart = resources.getDimensionPixelSize(R.dimen.gxd_dimen_880)
            gravity = Gravity.CENTER_VERTICAL
        }

        addView(mHeader, 0,layoutParams)
    }

    fun setOnHeaderUIListener(listener: OnHeaderUIListener?) {
        mHeaderUIListener = listener
    }

    fun setOnPullToRefreshListener(listener: OnPullToRefreshListener?) {
        mOnPullToRefreshListener = listener
    }

    fun refreshComplete(success: Boolean) {
        if (mScrollChild != null) {
            // Animates the child from its current left back to 0 over 100 ms.
            doScroll(mScrollChild!!.left, -mScrollChild!!.left, 100)
        }
        updateState(STATE_REFRESH_COMPLETE, success)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        Log.d(TAG, "onStartNestedScroll: axes:$axes, type:$type")
        if (axes == ViewCompat.SCROLL_AXIS_HORIZONTAL && type == ViewCompat.TYPE_TOUCH) {
            mTouchDistance = 0
            // Seeds the distance with the child's current offset times SPRING_RATIO, so a gesture
            // that catches the child mid-spring continues from where it is: left=100 gives -200,
            // which maps back to 100.
            mTouchDistance -= target.left * 2
            return true
        }
        return false
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        Log.d(TAG, "onNestedScrollAccepted: axes:$axes, type:$type $child \n $target")
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        Log.d(TAG, "onStopNestedScroll: type:$type")
        if (type == ViewCompat.TYPE_TOUCH) {
            mTouchDistance = 0
            // Beyond the slop, the child springs back to rest exactly at the slop and refreshing
            // starts; between 0 and the slop, it returns to 0 and the state resets.
            if (target.left > mRefreshSlop) {
                doScroll(target.left, mRefreshSlop - target.left, 200)
                updateState(STATE_REFRESHING)
            } else if (target.left > 0) {
                doScroll(target.left, -target.left, 200)
                updateState(STATE_NONE)
            }
        }
    }

    private fun doScroll(startX: Int, dx: Int, duration: Int) {
        Log.d(TAG, "doScroll: startX:$startX, dx:$dx, duration:$duration")
        mScroller.startScroll(startX, 0, dx, 0, duration)
        postInvalidate()
    }

    override fun computeScroll() {
        super.computeScroll()
        if (mScroller.computeScrollOffset()) {
            if (mScrollChild != null) {
                // Shifts by the difference from the scroller's position, because
                // offsetLeftAndRight moves relative to the current left.
                mScrollChild!!.offsetLeftAndRight(mScroller.currX - mScrollChild!!.left)
            }
            postInvalidateOnAnimation()
        }
    }


    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {

    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {

    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        consumed[1] = 0
        if (!target.canScrollHorizontally(-1)) {
            if (dx < 0) {
                // A rightward pull is consumed in full; pushing back is consumed only up to the
                // current offset, leaving the rest for the child to scroll.
                consumed[0] = dx
            } else if (dx > 0) {
                consumed[0] = min(target.left, dx)
            }
            mTouchDistance += consumed[0]
            if (mTouchDistance <= 0) {
                // Example: a left of 100 seeds -200; a further dx of -40 makes it -240, giving 120
                // px. The result is capped at MAX_SLOP.
                target.offsetLeftAndRight(MAX_SLOP.coerceAtMost(-mTouchDistance / SPRING_RATIO) - target.left)
            }
            if (target.left <= 0) {
                updateState(STATE_NONE)
            } else if (target.left < mRefreshSlop) {
                updateState(STATE_PULL_TO_REFRESH)
            } else {
                updateState(STATE_RELEASE_TO_REFRESH)
            }
        }
    }

    private fun updateState(state: Int) {
        updateState(state, false)
    }

    private fun updateState(state: Int, refreshSuccess: Boolean) {
        Log.d(TAG, "updateState: old:$mState now:$state, refreshSuccess:$refreshSuccess")
        if (mState != state) {
            // Once refreshing, drag and release states are ignored until refreshComplete arrives.
            if (mState == STATE_REFRESHING && state != STATE_REFRESH_COMPLETE) {
                return
            }
            when (state) {
                STATE_NONE -> {
                    if (mHeaderUIListener != null) {
                        mHeaderUIListener!!.reset()
                    }
                }
                STATE_PULL_TO_REFRESH -> {
                    if (mHeaderUIListener != null) {
                        mHeaderUIListener!!.pullToRefresh()
                    }
                }
                STATE_RELEASE_TO_REFRESH -> {
                    if (mHeaderUIListener != null) {
                        mHeaderUIListener!!.releaseToRefresh()
                    }
                }
                STATE_REFRESHING -> {
                    if (mHeaderUIListener != null) {
                        mHeaderUIListener!!.refreshing()
                    }
                    if (mOnPullToRefreshListener != null) {
                        mOnPullToRefreshListener!!.onRefresh()
                    }
                }
                STATE_REFRESH_COMPLETE -> {
                    // The header hears about completion only if a refresh was running, though the
                    // new state is stored either way.
                    if (mState == STATE_REFRESHING) {
                        if (mHeaderUIListener != null) {
                            mHeaderUIListener!!.refreshComplete(refreshSuccess)
                        }
                    }
                }
            }
            mState = state
        }
    }

    interface OnPullToRefreshListener {
        /**
         * Of these methods, only onRefresh is called by this class.
         */
        fun canUp(): Boolean
        fun canPull(): Boolean
        fun canLeftDrag(): Boolean
        fun canRightDrag(): Boolean
        fun onRefresh()
    }

    interface OnHeaderUIListener {
        fun reset()
        fun startPull()
        fun pullToRefresh()
        fun releaseToRefresh()
        fun refreshing()
        fun refreshComplete(success: Boolean)
    }

    companion object {
        private const val TAG = "NestedHorizontalLayout"
        private const val STATE_NONE = 0
        private const val STATE_PULL_TO_REFRESH = 1
        private const val STATE_RELEASE_TO_REFRESH = 2
        private const val STATE_REFRESHING = 3
        private const val STATE_REFRESH_COMPLETE = 4
        private const val SPRING_RATIO = 2
        /**
         * Cap of 600 px on the child's pull offset.
         */
        private const val MAX_SLOP = 300 * SPRING_RATIO
    }
}
