/*
 * Concrete binding for one calendar cell. The public constructor maps the tree into eight slots
 * with mapBindings, and the private constructor casts slots 1 to 7 into the superclass fields. It
 * then clears the root tag, records this binding on the root and marks a rebind. No variables
 * exist, so the only state is one dirty flag shared by invalidateAll, hasPendingBindings and
 * executeBindings under the object's lock.
 */
package com.mivarex.sharkman.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

public class ItemSignInListBindingImpl extends ItemSignInListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 1 to 7 in the same order as the superclass parameters.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_sign_in_reward, 1);
        sViewsWithIds.put(R.id.iv_sunday_bg, 2);
        sViewsWithIds.put(R.id.iv_today_select, 3);
        sViewsWithIds.put(R.id.tv_day, 4);
        sViewsWithIds.put(R.id.tv_reward_count, 5);
        sViewsWithIds.put(R.id.tv_reward_get, 6);
        sViewsWithIds.put(R.id.unsign_in_content, 7);
    }

    public ItemSignInListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSignInListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 are cast to ImageView and slots 4 to 7 to TextView; a view of another type
        // under one of these ids throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root, so a lookup from the cell view returns it.
        setRootTag(root);
        // Sets the single flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 marks the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding is pending until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change reaches a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No binding expressions; executing only clears the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, so the binding is pending from construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
