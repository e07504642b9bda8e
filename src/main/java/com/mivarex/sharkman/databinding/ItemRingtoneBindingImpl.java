/*
 * Turns an inflated row into typed fields. mapBindings fills a six-slot array from the root and
 * the id table, the private constructor casts each slot to its view type and passes it to the
 * superclass, and the root ConstraintLayout is kept here. Nothing is bound by expression, so
 * rebinding only tracks one dirty flag: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it.
 */
package com.mivarex.sharkman.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

/**
 * All views are found by id into slots 1 to 5; there are no variables.
 */
public class ItemRingtoneBindingImpl extends ItemRingtoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the order of the ids here, not the constructor's parameter order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_plate, 1);
        sViewsWithIds.put(R.id.ringtone_icon, 2);
        sViewsWithIds.put(R.id.audio_type_icon, 3);
        sViewsWithIds.put(R.id.ringtone_progress, 4);
        sViewsWithIds.put(R.id.audio_title, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRingtoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root in slot 0 and the five ids in slots 1 to 5; the count must
        // exceed the highest slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRingtoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is cast to RingtoneProgress, so a view of another class under
        // R.id.ringtone_progress throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.mivarex.sharkman.alarm.RingtoneProgress) bindings[4]
            );
        // The root ConstraintLayout is slot 0 and is held here, because no superclass field takes
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root, so a lookup from the row view returns it.
        setRootTag(root);
        // Leaves the binding pending, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; setting it replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can request a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this reset, hasPendingBindings returns false until the next invalidateAll; the
            // same lock guards all three methods.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
