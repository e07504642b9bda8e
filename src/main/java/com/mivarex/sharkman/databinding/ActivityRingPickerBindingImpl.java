/*
 * Concrete binding for activity_ring_picker that puts one click listener on three text views.
 * setVariable passes id 9 to setClickListener, which stores the listener, ORs in dirty bit 0x1,
 * notifies property 9 and requests a rebind; invalidateAll sets 0x2 instead. executeBindings swaps
 * the flags out under the lock and, when either bit is set, installs the current listener on all
 * three views. The toolbar is only mapped by id and passed to the parent.
 */
package com.mivarex.sharkman.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

/**
 * Slots: 0 root, 1 localMusic, 2 audioRecord, 3 music (all take the click listener), 4 toolbar by
 * id. Dirty bits: 0x1 clickListener, 0x2 full invalidate.
 */
public class ActivityRingPickerBindingImpl extends ActivityRingPickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is found by id. Slots 1 to 3 hold the views with listener expressions,
        // which mapBindings places by their binding tags.
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRingPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRingPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to the first parameter, audioRecord, and slot 1 to localMusic. All three are
        // TextViews, so a mix-up here would still cast and only show up as a swapped field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (gxd.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tags of the three listener views, as for the root, removes the markers
        // mapBindings used to place them.
        this.localMusic.setTag(null);
        this.audioRecord.setTag(null);
        this.music.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask tested in executeBindings, so the first pass after
                // construction sets the current listener on all three views.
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
            // An object that is not a View.OnClickListener makes this cast throw
            // ClassCastException.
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
            // OR-ed so a pending 0x2 from invalidateAll survives until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once. The listener
        // reaches the views on the next scheduled pass or on an executePendingBindings call.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock. A setClickListener that runs after
            // this point sets a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: after setClickListener alone the flags are 0x1, 0x1 & 0x3 is 1, and all three
        // views get the listener. With flags at 0, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.audioRecord.setOnClickListener(clickListener);
            this.localMusic.setOnClickListener(clickListener);
            this.music.setOnClickListener(clickListener);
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
