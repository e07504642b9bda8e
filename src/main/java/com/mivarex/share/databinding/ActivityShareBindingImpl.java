/*
 * Implements the activity_share binding. The public constructor runs mapBindings over the root
 * with two slots: slot 0 is the root ConstraintLayout and slot 1 is the view with id ll_wb. Slot 1
 * is handed to the parent as llWb. There are no variables or observed fields, so a rebind only
 * clears mDirtyFlags.
 */
package com.mivarex.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivarex.share.R;

public class ActivityShareBindingImpl extends ActivityShareBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_wb takes index 1 because index 0 is the root; the count of 2 passed to mapBindings
        // must be the highest index plus one.
        sViewsWithIds.put(R.id.ll_wb, 1);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts as all bits set; the constructor's invalidateAll then sets it to 1, and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;
    public ActivityShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that the mapper checked, before setRootTag records this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Reports pending work from construction or invalidateAll until executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing, so setting any variable has no effect on
        // the views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is written, since the layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
}
