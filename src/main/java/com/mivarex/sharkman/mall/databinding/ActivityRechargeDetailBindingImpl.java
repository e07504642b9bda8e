/*
 * Concrete binding for activity_recharge_detail: collects nine id-bearing views and the root
 * ConstraintLayout from an inflated tree, and hands the nine to the abstract parent. With no
 * layout variables or observed fields, the rebind cycle only sets and clears a single dirty bit.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.sharkman.mall.R;

public class ActivityRechargeDetailBindingImpl extends ActivityRechargeDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 9 follow this table, with slot 0 for the root, which gives the array size of
        // 10 below.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.ll_desc, 3);
        sViewsWithIds.put(R.id.switch_button_recharge, 4);
        sViewsWithIds.put(R.id.view_desc_divider, 5);
        sViewsWithIds.put(R.id.tv_better_effect, 6);
        sViewsWithIds.put(R.id.tv_desc_title, 7);
        sViewsWithIds.put(R.id.ll_charge_optimize, 8);
        sViewsWithIds.put(R.id.switch_battery_optimize, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRechargeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRechargeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Constructor order differs from slot order. For example, ll_charge_optimize sits in slot
        // 8 yet is the first argument, llChargeOptimize, while the toolbar from slot 1 is passed
        // sixth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (com.mivarex.sharkman.common.widget.CommonRecyclervView) bindings[2]
            , (com.mivarex.sharkman.common.widget.SwitchCompat) bindings[9]
            , (com.mivarex.sharkman.common.widget.SwitchCompat) bindings[4]
            , (com.mivarex.sharkman.common.widget.GlobalToolBar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is no longer needed once the views are mapped, so it is cleared
        // before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs, even though executeBindings has
        // nothing to set.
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
            // Returns true from construction until executeBindings clears the flags, since the
            // constructor leaves them at 1.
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
