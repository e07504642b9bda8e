/*
 * Implements the no-network prompt binding. The constructor maps the layout's views into an array,
 * hands the root LinearLayout and the refresh TextView to the base class, and marks the binding
 * dirty. setVariable stores nothing and onFieldChange never reports a change, so a rebind only
 * clears mDirtyFlags, and the dirty-flag methods track nothing but whether a rebind is pending.
 */
package com.mivarex.sharkman.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

public class IncluedLayoutNoNetworkPromptBindingImpl extends IncluedLayoutNoNetworkPromptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps R.id.refresh to slot 1 of the array that mapBindings fills; slot 0 holds the root,
        // which is why the size passed below is 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 1);
    }

    public IncluedLayoutNoNetworkPromptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IncluedLayoutNoNetworkPromptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // bindings[0] is the root, so layoutNoNetwork and root refer to the same LinearLayout
        // here.
        this.layoutNoNetwork.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so hasPendingBindings stays true until
        // executeBindings has run.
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
        // Stores nothing and returns true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1L, and
     * executeBindings resets it to 0, always under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
