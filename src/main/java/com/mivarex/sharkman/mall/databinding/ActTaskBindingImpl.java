/*
 * Concrete binding for act_task: finds the tab selector, content frame and toolbar in an inflated
 * tree and hands them to the abstract parent. The layout has no variables or expressions. Because
 * of that, the dirty-flag cycle of invalidateAll, requestRebind and executeBindings only sets and
 * clears a single bit.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.sharkman.mall.R;

public class ActTaskBindingImpl extends ActTaskBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id gets a slot in the bindings array, and slot 0 is kept for the root, so three ids
        // need an array of 4.
        sViewsWithIds.put(R.id.tab_select_view, 1);
        sViewsWithIds.put(R.id.frame_task, 2);
        sViewsWithIds.put(R.id.tool_bar, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: frame_task was put in
        // slot 2, so bindings[2] becomes frameTask.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.mivarex.sharkman.common.widget.CommonTabSelectView) bindings[1]
            , (com.mivarex.sharkman.common.widget.GlobalToolBar) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this root; setRootTag then records this
        // binding on the root view.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
