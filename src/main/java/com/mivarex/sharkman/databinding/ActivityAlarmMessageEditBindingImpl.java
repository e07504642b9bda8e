/*
 * Implements the alarm message edit binding. The constructor maps the layout's views into slots,
 * passes the three public views up, then marks everything dirty and requests a rebind.
 * setClickListener sets the listener bit and schedules a rebind. executeBindings later takes and
 * clears the bits under the lock, and if either bit is set it installs the listener on both
 * buttons. Nothing observable is tracked, so onFieldChange reports no change.
 */
package com.mivarex.sharkman.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

/**
 * Slots: 0 root, 1 editCancel, 2 editConfirm (both take the click listener), 3 messageInput by id.
 * Dirty bits: 0x1 clickListener, 0x2 full invalidate.
 */
public class ActivityAlarmMessageEditBindingImpl extends ActivityAlarmMessageEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The two buttons are found by binding tags, which the constructor clears. messageInput is
        // matched by its id to slot 3.
        sViewsWithIds.put(R.id.message_input, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAlarmMessageEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count, covering indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAlarmMessageEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to find bound views are cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.editCancel.setTag(null);
        this.editConfirm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit. executeBindings tests the 0x3 mask, so a full
                // invalidate also re-applies the click listener.
                mDirtyFlags = 0x2L;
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
        // 9 is BR.clickListener; any other id returns false.
        if (9 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // The bit marks the listener as changed. For example, flags at 0 become 0x1, which the
            // 0x3 mask in executeBindings matches.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the clickListener property that it changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // The layout has no observable fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are taken. A null listener removes click handling from both
        // buttons.
        android.view.View.OnClickListener clickListener = mClickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            this.editCancel.setOnClickListener(clickListener);
            this.editConfirm.setOnClickListener(clickListener);
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
