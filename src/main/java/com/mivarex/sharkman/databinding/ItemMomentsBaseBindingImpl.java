/*
 * Concrete binding for item_moments_base that wires views but binds no data. The constructor has
 * mapBindings walk the view tree into a 14-slot array, using sViewsWithIds to place each id, and
 * passes those slots to the parent constructor. The dirty-flag methods then drive
 * ViewDataBinding's rebind cycle, in which executeBindings only clears the flag. setVariable
 * accepts any id and stores nothing, and onFieldChange reports no change.
 */
package com.mivarex.sharkman.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

public class ItemMomentsBaseBindingImpl extends ItemMomentsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_day, 1);
        sViewsWithIds.put(R.id.tv_month, 2);
        sViewsWithIds.put(R.id.item_background, 3);
        sViewsWithIds.put(R.id.lottie_is_like, 4);
        sViewsWithIds.put(R.id.tv_total_heart, 5);
        sViewsWithIds.put(R.id.tv_update_time, 6);
        sViewsWithIds.put(R.id.iv_feed, 7);
        sViewsWithIds.put(R.id.rv_container, 8);
        sViewsWithIds.put(R.id.browser_group, 9);
        sViewsWithIds.put(R.id.bottom_container, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.tv_pic_total, 12);
        sViewsWithIds.put(R.id.item_container, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemMomentsBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemMomentsBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, which matches onFieldChange having no cases. Each cast
        // index must agree with sViewsWithIds: bindings[10] is bottom_container and fills the
        // first view parameter.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag drops the layout marker that mapBindings read. setRootTag then
        // attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags goes from all ones to 0x1 here and a
        // first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all ones, counts as pending. The read is
            // under the same lock that invalidateAll and executeBindings use when writing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variableId as set while keeping nothing, so callers see success for any
        // variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags to 0, which makes hasPendingBindings return false; no view is
            // updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
