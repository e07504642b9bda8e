/*
 * Concrete binding for ui_sm_charge, a layout that declares no variables. The constructor collects
 * the root FrameLayout and five IDs into a six-slot array and passes the slots to the base class.
 * It then tags the root and schedules one binding pass. mDirtyFlags, read and written under the
 * object lock, is the only state. A pass does nothing but clear it, so hasPendingBindings turns
 * false after the first executeBindings.
 */
package com.mivarex.sharkman.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.charge.view.MiuiChargePercentCountView;

public class UiSmChargeBindingImpl extends UiSmChargeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array, from 1 to 5. Slot 0 is reserved for
        // the root, so mapBindings is asked for 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.texture_video, 2);
        sViewsWithIds.put(R.id.charge_progress, 3);
        sViewsWithIds.put(R.id.charge_text, 4);
        sViewsWithIds.put(R.id.charge_icon, 5);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public UiSmChargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UiSmChargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to the base constructor's parameter order, not to map order. For
        // example, chargeIcon comes from slot 5 because charge_icon was put with 5, and imgBack
        // comes from slot 1. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (MiuiChargePercentCountView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextureView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag. setRootTag then stores this binding on the root so that a
        // later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 so that hasPendingBindings reports true until executeBindings runs.
                // requestRebind then schedules that pass.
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
        // There are no expressions to evaluate, so a pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
