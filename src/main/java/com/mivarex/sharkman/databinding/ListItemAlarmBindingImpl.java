/*
 * Concrete alarm row binding that records changed inputs as bits in mDirtyFlags and writes only
 * the affected views when executeBindings runs. The setters and the edit-mode observable set bits
 * and request a rebind. executeBindings snapshots and clears the mask under the object's lock,
 * derives visibility, checked state, text and colors, then writes each view group behind the mask
 * that covers its inputs. Edit mode swaps the switch for the checkbox. The alarm drives the time
 * text, the switch state and the text colors. The listener goes on the row root and the switch
 * click area.
 */
package com.mivarex.sharkman.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

public class ListItemAlarmBindingImpl extends ListItemAlarmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by ID rather than by binding tag; the message view gets slot 6 in the bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags, all set until the first binding
    private long mDirtyFlags = -1L;

    public ListItemAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots, 0 for the root through 6 for message, matching the
        // indexes cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable local field, the edit-mode flag registered at slot 0.
        super(bindingComponent, root, 1
            , (gxd.widget.Switch) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags the views were located by once they are captured; message is found by ID
        // and is not touched.
        this.enableState.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radio.setTag(null);
        this.repeats.setTag(null);
        this.switchClick.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Marks every view group dirty so the first executeBindings writes all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the shared bit contained in every group mask (0x9, 0xa, 0xc), so setting
                // it alone makes each group update; for example 0x8 & 0xa = 0x8, which is
                // non-zero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero mask means some input changed since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable IDs match those each setter passes to notifyPropertyChanged; an unknown ID
        // leaves everything unchanged and returns false.
        if (13 == variableId) {
            setIsEditMode((androidx.databinding.ObservableBoolean) variable);
        }
        else if (2 == variableId) {
            setAlarm((com.mivarex.sharkman.alarm.AlarmItemVo) variable);
        }
        else if (9 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEditMode(@Nullable androidx.databinding.ObservableBoolean IsEditMode) {
        // Registers the observable as local field 0 so its later changes reach onFieldChange.
        updateRegistration(0, IsEditMode);
        this.mIsEditMode = IsEditMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setAlarm(@Nullable com.mivarex.sharkman.alarm.AlarmItemVo Alarm) {
        // The alarm is not registered as an observable, so changes inside the same AlarmItemVo
        // object appear only after setAlarm or invalidateAll.
        this.mAlarm = Alarm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the edit-mode flag, is registered, so any other ID reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeIsEditMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsEditMode(androidx.databinding.ObservableBoolean IsEditMode, int fieldId) {
        // Only a whole-object change marks edit mode dirty; returning true tells the base class a
        // rebind is needed.
        if (fieldId == com.mivarex.sharkman.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving while views are written set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean isEditMode = mIsEditMode;
        com.mivarex.sharkman.alarm.AlarmItemVo alarm = mAlarm;
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x9 combines the edit-mode bit 0x1 with the shared bit 0x8.
        long bindChange = dirtyFlags & 0x9L;
        int isEditModeGetViewVISIBLEViewGONE = 0;
        int isEditModeViewGONEViewVISIBLE = 0;
        boolean isEditModeGet = false;

        if (bindChange != 0) {
            // read isEditMode != null ? isEditMode.get() : false
            isEditModeGet = (isEditMode != null) ? isEditMode.get() : false;
            // A null flag counts as not in edit mode.
            if((dirtyFlags & 0x9L) != 0) {
                if(isEditModeGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
                // read isEditMode.get() ? View.VISIBLE : View.GONE
                isEditModeGetViewVISIBLEViewGONE = isEditModeGet ? android.view.View.VISIBLE : android.view.View.GONE;
                // read isEditMode.get() ? View.GONE : View.VISIBLE
                isEditModeViewGONEViewVISIBLE = isEditModeGet ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        long alarmChange = dirtyFlags & 0xaL;
        java.lang.String alarmTime = null;
        boolean alarmEnabled = false;
        int alarmEnabledTimeColor = 0;
        int alarmEnabledRepeatsColor = 0;

        if (alarmChange != 0) {
            // A null alarm leaves the time null and enabled false, so the row is written with the
            // disabled colors and an unchecked switch.
            if (alarm != null) {
                // read alarm.time
                alarmTime = alarm.getTime();
                // read alarm.enabled
                alarmEnabled = alarm.getEnabled();
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(alarmEnabled) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
                // read alarm.enabled ? mask_20 : mask_70
                alarmEnabledTimeColor = alarmEnabled ? getColorFromResource(this.time, R.color.mask_20) : getColorFromResource(this.time, R.color.mask_70);
                // read alarm.enabled ? mask_50 : mask_70
                alarmEnabledRepeatsColor = alarmEnabled ? getColorFromResource(this.repeats, R.color.mask_50) : getColorFromResource(this.repeats, R.color.mask_70);
        }

        // Each write block reuses its group mask, so views are touched only when their input or
        // the shared bit changed.
        if ((dirtyFlags & 0x9L) != 0) {
            this.enableState.setVisibility(isEditModeViewGONEViewVISIBLE);
            this.radio.setVisibility(isEditModeGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enableState, alarmEnabled);
            this.repeats.setTextColor(alarmEnabledRepeatsColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, alarmTime);
            this.time.setTextColor(alarmEnabledTimeColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // One listener serves both the whole row and the switch click area; a null listener is
            // set on both as well.
            this.mboundView0.setOnClickListener(clickListener);
            this.switchClick.setOnClickListener(clickListener);
        }
    }
}
