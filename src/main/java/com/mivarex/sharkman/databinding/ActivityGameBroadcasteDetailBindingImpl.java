/*
 * Concrete binding for the game broadcast detail layout, which wires one click listener onto the
 * back image and the open text. setVariable routes id 11 to setDetailVo and id 25 to setOnClick.
 * Only setOnClick marks a dirty bit (0x2) and asks for a rebind. executeBindings installs the
 * listener on both views when that bit or the full-invalidate bit 0x4 is set. The detail object is
 * only held in mDetailVo. The views in slots 3 to 7 are located by id and passed to the parent
 * without any binding.
 */
package com.mivarex.sharkman.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

public class ActivityGameBroadcasteDetailBindingImpl extends ActivityGameBroadcasteDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are absent from this table because those views carry binding expressions,
        // and mapBindings places them by their binding tags instead of by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_toybox_icon, 3);
        sViewsWithIds.put(R.id.layout_toybox, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.tv_desc, 6);
        sViewsWithIds.put(R.id.video_views, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGameBroadcasteDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityGameBroadcasteDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.mivarex.sharkman.common.widget.CommonNestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.mivarex.sharkman.weight.GameBroadcastDetailVideoview) bindings[7]
            );
        // Only the root and the two views with expressions have their tags cleared; the id-mapped
        // views in slots 3 to 7 are left as they are.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvOpen.setTag(null);
        setRootTag(root);
        // Invalidate all bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh and falls inside the 0x6 mask that executeBindings
                // tests, so the first pass after construction installs the listener, null until
                // setOnClick is called, on both views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 11 and 25 are detailVo and onClick; any other id is not in this layout.
        boolean variableSet = true;
        if (11 == variableId) {
            setDetailVo((com.mivarex.sharkman.pojo.GameBroadCastDetailVo) variable);
        }
        else if (25 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailVo(@Nullable com.mivarex.sharkman.pojo.GameBroadCastDetailVo DetailVo) {
        // No expression reads the detail, so storing it updates no view.
        this.mDetailVo = DetailVo;
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // The bit is OR-ed rather than assigned, so a pending 0x4 from invalidateAll is not
            // lost.
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells registered callbacks about property 25. requestRebind then
        // schedules executeBindings instead of binding at once, so several setter calls in a row
        // lead to one pass.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (0 local fields), so every call returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock and then used outside it. A setter
            // that runs during this pass sets new bits for the next pass instead of having them
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setOnClick alone the flags are 0x2, 0x2 & 0x6 is 2, and both views get
        // the new listener. setDetailVo sets no bit, so calling it alone leaves the flags at 0 and
        // the test skips both views.
        android.view.View.OnClickListener onClick = mOnClick;
        // The back arrow and the open button both report to onClick.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivBack.setOnClickListener(onClick);
            this.tvOpen.setOnClickListener(onClick);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailVo
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
