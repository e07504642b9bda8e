/*
 * A vertical wheel-style picker built on RecyclerView. Top and bottom padding let one item sit in
 * a centre slot, and every scroll rescales the attached children by their distance from that slot.
 * The first child that grows to at least 1.1 becomes the selected value in mValue, and the
 * listener is told about the change. When a drag is released, a snap distance is worked out from
 * the velocity and animated by a Scroller that computeScroll turns into scrollBy steps.
 * scrollToPos jumps straight to a position, or waits for the layout manager's layout-complete
 * callback when no children are attached yet.
 */
package com.mivarex.sharkman.alarm;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.sharkman.R;

/**
 * Registers itself with its own PickerLayoutManager so a deferred scrollToPos can run once
 * children exist.
 */
public class AlarmPickerRecyclerView extends RecyclerView implements PickerLayoutManager.OnLayoutCompleteListener {

    private static final String TAG = "AlarmPickerRecyclerView";

    private VelocityTracker mVelocityTracker;
    /**
     * Id of the pointer whose position is tracked; it is replaced on pointer down and when the
     * tracked pointer lifts.
     */
    private int mScrollPointerId = INVALID_POINTER;
    private int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private Scroller mScroller;
    private boolean handleScrollVertically = false;
    /**
     * The part of the current Scroller run already applied; computeScroll scrolls only the
     * difference, so this must be 0 whenever a new run starting at 0 begins.
     */
    private int mLastScrollY = 0;
    private int mTopSelectionDividerTop = 0;
    private int mBottomSelectionDividerBottom = 0;
    /**
     * The y where a centred item's top sits, (height - itemHeight) / 2; for example, height 1000
     * and item 200 give 400. It stays 0 until the first global layout, and computeViewScale does
     * nothing while it is 0.
     */
    private int mCenterItemTop = 0;
    private final int mItemHeight;
    /**
     * Gap added above every item except position 0, so item tops are mSelectionDividerHeight +
     * mItemHeight apart (one "step").
     */
    private final int mSelectionDividerHeight;
    /**
     * Adapter position of the selected item.
     */
    private int mValue = 0;

    private OnValueChangeListener mOnValueChangeListener;

    @Override
    public void onLayoutCompleted(LinearLayoutManager layoutManager, State state) {
        Log.d(TAG, "onLayoutCompleted:" + hashCode() + " inRelayoutv:" + inRelayout + " child:"+
                getChildCount());
        // The flag was set by a scrollToPos that found no children; it is cleared before retrying
        // so the retry runs once for each deferral.
        if(inRelayout) {
            inRelayout = false;
            scrollToPos(mValue);
        }
    }

    /**
     * The interface that wraps the {@link AlarmPickerRecyclerView#setOnValueChangedListener}
     * callback.
     */
    public interface OnValueChangeListener {

        /**
         * Called upon a change of the current value.
         *
         * @param picker The picker associated with this listener.
         * @param oldVal The previous value.
         * @param newVal The new value.
         */
        void onValueChange(AlarmPickerRecyclerView picker, int oldVal, int newVal);
    }

    private static final int INVALID_POINTER = -1;

    private int mInitialTouchX;
    private int mInitialTouchY;

    private int mLastTouchX;
    private int mLastTouchY;

    public AlarmPickerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlarmPickerRecyclerView(Context context) {
        this(context, null);
    }

    public AlarmPickerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        mScroller = new Scroller(getContext());
        mItemHeight = context.getResources().getDimensionPixelSize(R.dimen.gxd_dimen_200);
        mSelectionDividerHeight = context.getResources().getDimensionPixelSize(R.dimen.gxd_dimen_60);

        PickerLayoutManager pickerLayoutManager = new PickerLayoutManager(context);
        pickerLayoutManager.setOnLayoutCompleteListener(this);
        setLayoutManager(pickerLayoutManager);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Position 0 gets no gap, so its top lines up with the top padding, which is the
                // centre line.
                if (position != 0) {
                    outRect.set(0, mSelectionDividerHeight, 0, 0);
                }
            }
        });

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once, so the centre and padding are computed only from the first
                // layout's height.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = getHeight();
                mCenterItemTop = (height - mItemHeight) / 2;
                Log.d(TAG, "onGlobalLayout: height:" + height + ", divider = " +
                        mSelectionDividerHeight + ", itemHeight = " + mItemHeight +
                        ", mCenterItemTop = " + mCenterItemTop + " child:"+ getChildCount()
                        + " " + hashCode());
                // Equal padding on both ends lets the first and last items scroll into the centre
                // slot.
                setPadding(0, mCenterItemTop, 0, mCenterItemTop);
                scrollToPos(mValue);
            }
        });

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step, including each computeScroll frame, goes through here, so
                // selection follows the content as it moves.
                computeViewScale(recyclerView);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d(TAG, "onScrollStateChanged: newState:" + newState);
            }
        });
    }

    /**
     * Scale is 1 + 0.2 * (step - |childY - centre|) / step, with a floor of 1. With step 260, a
     * centred child gets 1.2, one 130 px off gets 1.1, and one 260 px or more off gets 1.0. The
     * title views show only when scale is above 1, and elevation runs from 0 up to 16.
     */
    private void computeViewScale(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        if(childCount > 0 && mCenterItemTop > 0) {
            boolean dispatched = false;
            int divide = mSelectionDividerHeight + mItemHeight;
            for(int i=0;i<childCount;i++) {
                View child = recyclerView.getChildAt(i);
                float impactFactor = 0.2f;
                float factor = divide - Math.abs(child.getY() - mCenterItemTop);
                float scale = 1.0f + impactFactor * factor / divide;
                if(scale < 1.0f) {
                    scale = 1.0f;
                }
                child.setScaleX(scale);
                child.setScaleY(scale);

                TextView textView = child.findViewById(R.id.audio_title);
                TextView animTypeTitle = child.findViewById(R.id.animation_type_title);

                if(textView != null) {
                    textView.setVisibility(scale==1.0f?View.GONE:View.VISIBLE);
                }

                if(animTypeTitle != null) {
                    animTypeTitle.setVisibility(scale==1.0f?View.GONE:View.VISIBLE);
                }

                if(child instanceof ViewGroup) {
                    View group = ((ViewGroup) child).getChildAt(0);
                    if(group != null) {
                        group.setElevation((scale-1.0f)*80.0f);
                    }
                }

                // A scale of 1.1 or more means the child is within half a step of the centre; only
                // the first such child in attach order selects.
                if(!dispatched && scale >= 1.1f) {
                    dispatched = true;
                    // setValueInternal ignores a position equal to mValue, so the listener fires
                    // only on a real change.
                    setValueInternal(recyclerView.getChildLayoutPosition(child), true);
                }
            }
        }
    }

    /**
     * On an up while the list is idle (a tap, not a drag), a tap on an unselected item animates
     * that item to the centre and consumes the event. Otherwise RecyclerView's own intercept logic
     * decides.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)  {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        boolean intercept = false;
        final int action = event.getActionMasked();
        final int actionIndex = event.getActionIndex();

        Log.d(TAG, "onInterceptTouchEvent: action:" + action+" actionIndex:"+actionIndex);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mScrollPointerId = event.getPointerId(0);
                mInitialTouchX = mLastTouchX = (int)(event.getX() + 0.5f);
                mInitialTouchY = mLastTouchY = (int)(event.getY() + 0.5f);
                intercept = false;
                handleScrollVertically = false;
            }
            break;
            case MotionEvent.ACTION_UP: {
                mVelocityTracker.clear();
                if(getScrollState() == SCROLL_STATE_IDLE) {
                    View child = findNeedScrollChildView(event.getY());
                    if(child != null) {
                        scrollTo(child);
                        intercept = true;
                    }
                }
            }
            break;

            case MotionEvent.ACTION_POINTER_UP: {
                onPointerUp(event);
            }
            break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                mScrollPointerId = event.getPointerId(actionIndex);
                mInitialTouchX = mLastTouchX = (int)(event.getX(actionIndex) + 0.5f);
                mInitialTouchY = mLastTouchY = (int)(event.getY(actionIndex) + 0.5f);
            }
            break;
        }

        if(!intercept) {
            return super.onInterceptTouchEvent(event);
        } else {
            return true;
        }
    }

    /**
     * When the tracked pointer lifts, tracking moves to the other of the first two pointers, and
     * its position becomes the new start.
     */
    private void onPointerUp(MotionEvent e) {
        final int actionIndex = e.getActionIndex();
        if (e.getPointerId(actionIndex) == mScrollPointerId) {
            // Pick a new pointer to pick up the slack.
            final int newIndex = actionIndex == 0 ? 1 : 0;
            mScrollPointerId = e.getPointerId(newIndex);
            mInitialTouchX = mLastTouchX = (int)(e.getX(newIndex) + 0.5f);
            mInitialTouchY = mLastTouchY = (int)(e.getY(newIndex) + 0.5f);
        }
    }

    /**
     * Down, move and pointer events pass through to RecyclerView's own dragging. An up during a
     * drag is handled here instead: the fling is replaced by a snap to an item.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        LayoutManager layoutManager = getLayoutManager();
        if(layoutManager == null) {
            return false;
        }

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }

        boolean handle = true;
        // A copy is fed to the velocity tracker and recycled once it has been added.
        final MotionEvent vtev = MotionEvent.obtain(e);

        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();
        final boolean canScrollVertically = getLayoutManager().canScrollVertically();
        Log.d(TAG, "onTouchEvent: action:" + action+" actionIndex:"+actionIndex+" scrollState:"+
                getScrollState());
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mScrollPointerId = e.getPointerId(0);
                mInitialTouchX = mLastTouchX = (int)(e.getX() + 0.5f);
                mInitialTouchY = mLastTouchY = (int)(e.getY() + 0.5f);
            }
            break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                mScrollPointerId = e.getPointerId(actionIndex);
                mInitialTouchX = mLastTouchX = (int)(e.getX(actionIndex) + 0.5f);
                mInitialTouchY = mLastTouchY = (int)(e.getY(actionIndex) + 0.5f);
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                final int index = e.findPointerIndex(mScrollPointerId);
                if (index < 0) {
                    Log.e(TAG, "Error processing scroll; pointer index for id "
                            + mScrollPointerId + " not found. Did any MotionEvents get skipped?");
                    // The gesture is abandoned when the tracked pointer is absent from the event.
                    return false;
                }
            }
            break;
            case MotionEvent.ACTION_POINTER_UP: {
                onPointerUp(e);
            }
            break;

            case MotionEvent.ACTION_UP: {
                mVelocityTracker.addMovement(vtev);
                // The copy is already added and recycled here, so the shared code after the switch
                // must skip it.
                handle = false;
                vtev.recycle();

                // Returning true skips super's up handling, so RecyclerView never starts its own
                // fling and only the snap below runs.
                if(getScrollState() == SCROLL_STATE_DRAGGING) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    // The velocity is in px per second and capped at the maximum fling speed; it
                    // is negated, so a finger moving upward gives a positive value, as content
                    // scrolls forward.
                    final float yvel = canScrollVertically
                            ? -mVelocityTracker.getYVelocity(mScrollPointerId) : 0;

                    // Stops any scroll RecyclerView still has running, so it cannot fight the
                    // snap.
                    stopScroll();

                    int scrollDistance = computeScrollDistance(yvel);
                    if(scrollDistance != 0) {
                        // A 0 distance means no item qualified, or one already sits exactly at the
                        // centre, so no animation is needed.
                        startScroll(scrollDistance, 300);
                    }
                    handleScrollVertically = true;
                    return true;
                }
            }
            break;
        }

        if(handle) {
            mVelocityTracker.addMovement(vtev);
            vtev.recycle();
        }

        return super.onTouchEvent(e);
    }

    /**
     * 找到需要滚动到最近的Item View
     *
     * @param y 相对于recyclerview的y坐标
     * @return 最需要滚动到的View
     */
    private View findNeedScrollChildView(float y) {
        View target = null;
        int count = getChildCount();
        for(int i=0;i<count;i++) {
            View child = getChildAt(i);
            if(y > child.getY() && y < child.getY() + mItemHeight) {
                if(getChildLayoutPosition(child) != mValue) {
                    target = child;
                }
                break;
            }
        }
        return target;
    }

    /**
     * 计算recyclerview需要滚动的距离
     *
     * @param yVelocity y方向的速度
     * @return 滚动距离(y方向)
     */
    private int computeScrollDistance(float yVelocity) {

        View target = null;
        int scrollDistance = 0;
        int yFloor = 0;
        int yUpper = 0;
        boolean found = false;
        int divide = mSelectionDividerHeight + mItemHeight;
        // Half a step; a top within this distance of the aim is nearest to it.
        yUpper = divide / 2 + yFloor;

        int value = mCenterItemTop;
        if(yVelocity > 2000.0f) {
            value += divide;
        } else if(yVelocity < -2000.0f) {
            value -= divide;
        }

        int count = getChildCount();
        for(int i=0;i<count;i++) {
            View child = getChildAt(i);
            int diff = (int)Math.abs(child.getY() - value);
            if(diff > yFloor && diff <= yUpper) {
                found = true;
                target = child;
                break;
            }
        }
        if(!found && count > 0) {
            if(yVelocity > 2000.0f) {
                target = getChildAt(count - 1);
            } else if(yVelocity < -2000.0f) {
                target = getChildAt(0);
            }
        }

        if(target != null) {
            // A positive distance scrolls content up, which brings a lower child into the centre.
            scrollDistance = (int)(target.getY() - mCenterItemTop);
        }

        Log.d(TAG, "computeScrollDistance: yVelocity：" + yVelocity + " distance:" + scrollDistance
                +" floor:" + yFloor + " upper:" + yUpper +" found:" + found);
        return scrollDistance;
    }

    /**
     * Animates the given child's top to the centre line over 300 ms.
     */
    private void scrollTo(View child) {
        int distance = (int) (child.getY() - mCenterItemTop);
        startScroll(distance, 300);
    }

    private void startScroll(int distance, int duration) {
        Log.d(TAG, "startScroll: dy:" + distance + " duration:" + duration);
        // Each run starts at 0, so the applied amount is reset to match.
        mLastScrollY = 0;
        mScroller.startScroll(0, 0, 0, distance, duration);
        invalidate();
    }

    /**
     * Set when scrollToPos had no children to measure from; onLayoutCompleted reads it.
     */
    private boolean inRelayout = false;
    /**
     * Jumps without animation, reckoning from the first attached child, with item tops one step
     * apart. Example: child position 3 at y 150, centre 400, step 260, target 5: 150 - 400 + 520 =
     * 270, and scrollBy(0, 270) moves position 5 from 670 to 400. mValue is set directly, so the
     * listener is not called for this value.
     */
    public void scrollToPos(int value) {
        Log.d(TAG, "scrollToPos: " +value + " value:"+mValue+" childCount:"+getChildCount()
                + " hashCode:"+hashCode());
        // 空数据的时候不会显示，第一次赋值的时候设为true，用来控制dataset 改变的时候重新赋值scrollY。
        mValue = value;
        if(getChildCount()>0) {
            View child = getChildAt(0);
            int y = (int) getChildAt(0).getY();
            int position = getChildLayoutPosition(child);
            int divide = mSelectionDividerHeight + mItemHeight;
            int distance = divide * (mValue - position);
            int calculate = y - mCenterItemTop + distance;
            Log.d(TAG, "scrollToPos: " + value + " child[0].y:" + y+" scrollY:"+calculate+" hashCode:"+hashCode());
            scrollBy(0, calculate);
        } else {
            // There is nothing to measure yet; the layout-complete callback retries with mValue.
            inRelayout = true;
        }
    }

    /**
     * Each frame scrolls by the Scroller's change since the last frame and invalidates, so another
     * frame follows until the run ends.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if(mScroller.computeScrollOffset()) {
            final int y = mScroller.getCurrY();
            int diff = y - mLastScrollY;
            scrollBy(0, diff);
            mLastScrollY = y;
            invalidate();
        } else {
            mLastScrollY = 0;
        }
    }

    /**
     * abortAnimation ends the run, so the next computeScroll applies none of the remaining
     * distance.
     */
    public void cancelScroll() {
        mLastScrollY = 0;
        mScroller.abortAnimation();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    /**
     * A new value jumps to its position. An unchanged value only reruns the scaling after the
     * current message, so children bound since the last scroll get the right scale and title
     * visibility.
     */
    public void setValue(int value) {
        Log.d(TAG, "setValue: mValue:" + mValue + " value:" + value+ " hashCode:"+hashCode());
        if(mValue != value) {
            scrollToPos(value);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    computeViewScale(AlarmPickerRecyclerView.this);
                }
            });
        }
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Does nothing for an unchanged value; otherwise it stores the value and, if asked, reports
     * the old and new values.
     */
    private void setValueInternal(int value, boolean notifyChange) {
        int previous = mValue;
        if(previous == value) {
            return;
        }

        mValue = value;
        if(notifyChange) {
            notifyChange(previous, value);
        }
    }

    private void notifyChange(int previous, int current) {
        if (mOnValueChangeListener != null) {
            mOnValueChangeListener.onValueChange(this, previous, current);
        }
    }
}
