/*
 * Implements the feedback type popup so that the feedback type value in FeedBackViewModel controls
 * which of two rows, bug or recommendation, looks selected, and so that taps on the rows report a
 * type back to FeedBackActivity. Setters and the LiveData observer only set bits in mDirtyFlags
 * and request a rebind; executeBindings later reads and clears those bits under a lock and applies
 * backgrounds, check-mark visibility, text colours and click listeners. Flag 0x10 comes from
 * invalidateAll, 0x8 from setMData and 0x1 from the LiveData, and view updates run whenever any
 * bit in 0x19 is set. Clicks arrive through the generated OnClickListener with a source ID that
 * _internalCallbackOnClick maps to a type.
 */
package com.mivarex.sharkman.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.generated.callback.OnClickListener;
import com.mivarex.sharkman.setting.feedback.FeedBackActivity;
import com.mivarex.sharkman.setting.feedback.FeedBackViewModel;

public class PopupFeedbackTypeBindingImpl extends PopupFeedbackTypeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all bits set and is replaced with 16 by invalidateAll in the constructor; every
     * read or write is done while synchronized on this object.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public PopupFeedbackTypeBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings collects the views of the layout into a seven-slot array by their bound
        // order, which the private constructor then casts by index.
        this(component, view, mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private PopupFeedbackTypeBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Passes 1 as the local field count because the feedback type LiveData is the only
        // observed field, registered with ID 0 in executeBindings.
        super(component, view, 1, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[5]);
        // Tags are cleared so the inflated views no longer carry the layout markers used during
        // mapping; setRootTag then links the root view to this binding.
        layoutBug.setTag(null);
        layoutRecommend.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView3 = (ImageView) bindings[3];
        mboundView3.setTag(null);
        mboundView6 = (ImageView) bindings[6];
        mboundView6.setTag(null);
        tvBug.setTag(null);
        tvRecommend.setTag(null);
        setRootTag(view);
        // Source IDs 1 and 2 let the single _internalCallbackOnClick tell the bug row from the
        // recommendation row.
        mCallback2 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings sets click listeners and applies the
        // selection state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 16 (0x10) alone is enough, since it falls within both the
            // 0x10 check and the 0x19 check in executeBindings.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means executeBindings still has work; the check is done under the
            // same lock that executeBindings uses to read and clear the flags.
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes the generic variable setter to the typed setters; an unknown ID returns false so
        // the caller can tell the variable does not exist in this layout.
        if (21 == variableId) {
            setMView((View) variable);
        } else if (15 == variableId) {
            setMActivity((FeedBackActivity) variable);
        } else if (17 == variableId) {
            setMData((FeedBackViewModel) variable);
        } else return false;
        return true;
    }

    @Override
    public void setMView(@Nullable View MView) {
        // Only stores the view: no dirty bit is set and no rebind is requested, because nothing in
        // executeBindings reads it.
        this.mMView = MView;
    }

    @Override
    public void setMActivity(@Nullable FeedBackActivity MActivity) {
        this.mMActivity = MActivity;
        synchronized (this) {
            // Bit 4 is in neither 0x10 nor 0x19, so this change triggers no view updates; the
            // click handler reads mMActivity at the moment of the click instead.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setMData(@Nullable FeedBackViewModel MData) {
        this.mMData = MData;
        synchronized (this) {
            // Bit 8 belongs to the 0x19 mask, so the next pass looks up the new model's LiveData
            // again and re-registers the observer.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the feedback type LiveData registered in executeBindings; no
                // other ID is observed, so any other ID returns false.
                return onChangeMDataMFeedBackType((MutableLiveData<Integer>) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeMDataMFeedBackType(MutableLiveData<Integer> MDataMFeedBackType, int fieldId) {
        // A true return tells ViewDataBinding to schedule a rebind, and bit 1 makes
        // executeBindings recompute the selection state.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while bindings run sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedBackViewModel mData = mMData;
        MutableLiveData<Integer> mFeedBackType = null;
        Drawable layoutBugBackground = null;
        Drawable layoutRecommendBackground = null;
        int bugMarkVisibility = 0;
        int recommendMarkVisibility = 0;
        int tvBugTextColor = 0;
        int tvRecommendTextColor = 0;
        // 0x19 covers LiveData change (0x1), new model (0x8) and full invalidation (0x10); setting
        // only the activity leaves this block skipped.
        if ((dirtyFlags & 0x19L) != 0) {

            if (mData != null) {
                // read mData.mFeedBackType
                mFeedBackType = mData.getMFeedBackType();
            }
            // Swaps the observer to the current LiveData, or drops it when the model or its
            // LiveData is null, so a model that has been replaced no longer drives this popup.
            updateLiveDataRegistration(0, mFeedBackType);

            // read ViewDataBinding.safeUnbox(mData.mFeedBackType.getValue())
            int feedBackType = ViewDataBinding.safeUnbox(mFeedBackType != null ? mFeedBackType.getValue() : null);

            // A null model or value unboxes to 0, which selects neither row; a value of 2 selects
            // the bug row and 1 the recommendation row, and any other number leaves both
            // unselected.
            boolean isRecommend = feedBackType == 1;
            boolean isBug = feedBackType == 2;
            if ((dirtyFlags & 0x19L) != 0) {
                if (isRecommend) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (isBug) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                }
            }

            // type == 1 ? View.VISIBLE : View.GONE
            recommendMarkVisibility = isRecommend ? View.VISIBLE : View.GONE;
            // type == 1 ? @drawable/bg_00d710_corner_48_bottom_left_right : null
            layoutRecommendBackground = isRecommend ? AppCompatResources.getDrawable(layoutRecommend.getContext(), R.drawable.bg_00d710_corner_48_bottom_left_right) : null;
            // type == 1 ? @color/color_00D7 : @color/white_50
            tvRecommendTextColor = isRecommend ? getColorFromResource(tvRecommend, R.color.color_00D7) : getColorFromResource(tvRecommend, R.color.white_50);
            // type == 2 ? @color/color_00D7 : @color/white_50
            tvBugTextColor = isBug ? getColorFromResource(tvBug, R.color.color_00D7) : getColorFromResource(tvBug, R.color.white_50);
            // type == 2 ? @drawable/bg_00d710_corner_48_top_left_right : null
            layoutBugBackground = isBug ? AppCompatResources.getDrawable(layoutBug.getContext(), R.drawable.bg_00d710_corner_48_top_left_right) : null;
            // type == 2 ? View.VISIBLE : View.GONE
            bugMarkVisibility = isBug ? View.VISIBLE : View.GONE;
        }
        // Listeners are set only on full invalidation, because mCallback2 and mCallback3 never
        // change after construction.
        if ((dirtyFlags & 0x10L) != 0) {
            this.layoutBug.setOnClickListener(mCallback2);
            this.layoutRecommend.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With a type of 2, layoutBug gets the top-rounded drawable and layoutRecommend gets a
            // null background; the check marks and text colours follow the same choice.
            ViewBindingAdapter.setBackground(this.layoutBug, layoutBugBackground);
            ViewBindingAdapter.setBackground(this.layoutRecommend, layoutRecommendBackground);
            this.mboundView3.setVisibility(bugMarkVisibility);
            this.mboundView6.setVisibility(recommendMarkVisibility);
            this.tvBug.setTextColor(tvBugTextColor);
            this.tvRecommend.setTextColor(tvRecommendTextColor);
        }
    }

    /**
     * sourceId comes from the OnClickListener built in the constructor: 1 belongs to layoutBug and
     * 2 to layoutRecommend.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mActivity != null
        boolean mActivityJavaLangObjectNull = false;
        // Read once when the click happens, so a click made before setMActivity is called, or
        // after it is set to null, does nothing.
        com.mivarex.sharkman.setting.feedback.FeedBackActivity mActivity = mMActivity;

        switch(sourceId) {
            case 1: {
                // mActivity != null
                mActivityJavaLangObjectNull = (mActivity) != (null);
                if (mActivityJavaLangObjectNull) {
                    // The bug row sends 2, the value that isBug in executeBindings tests for.
                    mActivity.setFeedbackType(2);
                }
                break;
            }
            case 2: {
                // mActivity != null
                mActivityJavaLangObjectNull = (mActivity) != (null);
                if (mActivityJavaLangObjectNull) {
                    // The recommendation row sends 1, matching the isRecommend test.
                    mActivity.setFeedbackType(1);
                }
                break;
            }
        }
    }
}
