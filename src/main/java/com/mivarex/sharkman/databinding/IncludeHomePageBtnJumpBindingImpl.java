/*
 * Concrete binding for a layout that declares no variables or observable fields. The constructor
 * collects the root and eight identified descendants into an array, casts each slot into the base
 * class's view handles, and schedules one rebind. Since nothing is bound, executeBindings only
 * clears the dirty flag.
 */
package com.mivarex.sharkman.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

@SuppressWarnings("unchecked")
public class IncludeHomePageBtnJumpBindingImpl extends IncludeHomePageBtnJumpBinding {

    private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slot 0 is taken by the root, so the ids use 1
     * to 8.
     */
    private static final  SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_mall, 1);
        sViewsWithIds.put(R.id.iv_mall, 2);
        sViewsWithIds.put(R.id.icon_mall_notification, 3);
        sViewsWithIds.put(R.id.layout_moments, 4);
        sViewsWithIds.put(R.id.iv_moments, 5);
        sViewsWithIds.put(R.id.tv_moments_badge, 6);
        sViewsWithIds.put(R.id.layout_activity, 7);
        sViewsWithIds.put(R.id.iv_activity, 8);
    }

    public IncludeHomePageBtnJumpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root plus the eight ids in sViewsWithIds; sIncludes is null, so no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncludeHomePageBtnJumpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor's parameter order: slot 3
        // (icon_mall_notification) fills the first handle, and slot 0, the root, fills llMore.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        this.llMore.setTag(null);
        // setRootTag stores this binding on the root, so a later bind on the same view returns
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit covers the whole layout because there are no variables to track
                // separately.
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
        // No variable ids exist, so every call returns true without storing anything.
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

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1 before the first
     * rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
