/*
 * Binds the alarms screen to an AlarmsVM and one shared click listener. The constructor finds 17
 * views. setAlarmsVM and setClickListener then set bits in mDirtyFlags and ask for a rebind, and
 * executeBindings later turns those bits into view updates. Four observables read from the view
 * model (select-all state, selected count, alarm count, edit mode) are registered as local fields
 * 0 to 3. A change to any of them comes back through onFieldChange, sets its own bit and starts
 * another pass. Each bit reaches only the view updates that depend on it.
 */
package com.mivarex.sharkman.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.sharkman.R;

public class FragmentAlarmsBindingImpl extends FragmentAlarmsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 15 and 16 of the bindings array are found by view id here. The other slots are
        // filled by mapBindings from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.alarm_list_bg, 15);
        sViewsWithIds.put(R.id.view_tips_pop, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAlarmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, slots 0 to 16, and slot 0 is the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAlarmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observable local fields, matching ids 0 to 3 in onFieldChange. Each
        // cast hands one slot to a view field in the base class, so any change to slot numbers
        // must be mirrored in this argument list.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[16]
            );
        // Every view that receives a binding value has its tag reset to null. The two views in
        // slots 15 and 16 are left alone.
        this.alarmLogoState.setTag(null);
        this.alarmsList.setTag(null);
        this.createAlarm.setTag(null);
        this.deleteAlarms.setTag(null);
        this.editCancel.setTag(null);
        this.editTitle.setTag(null);
        this.ivBack.setTag(null);
        this.ivClockGuide.setTag(null);
        this.ivTip.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectAll.setTag(null);
        this.selectToolbar.setTag(null);
        this.tvNoAlarm.setTag(null);
        this.tvTitle.setTag(null);
        this.viewTipMask.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll then schedules the first
        // full pass, so views show their default state even before any variable is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is in every mask checked in executeBindings (0x5f, 0x60, 0x51, 0x52,
                // 0x54, 0x58), so it forces a full recompute. Pending bits can be overwritten
                // because this bit covers them all.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a bind pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 and 9 are the ids this class passes to notifyPropertyChanged for the view model and
        // the listener. Any other id returns false, telling the caller this layout has no such
        // variable.
        if (6 == variableId) {
            setAlarmsVM((com.mivarex.sharkman.alarm.AlarmsVM) variable);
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
    public void setAlarmsVM(@Nullable com.mivarex.sharkman.alarm.AlarmsVM AlarmsVM) {
        // Bit 0x10 is in all four view-model masks. A new view model therefore makes
        // executeBindings reread every observable and move the registrations on fields 0 to 3 from
        // the old model's observables to the new ones.
        this.mAlarmsVM = AlarmsVM;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x20 appears only in mask 0x60, so a new listener only reassigns click handlers and
        // reads nothing from the view model.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. A true return
        // marks the change as handled so a rebind follows, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAlarmsVMIsSelectAll((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeAlarmsVMSelectedAlarmSize((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeAlarmsVMAlarmSize((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeAlarmsVMIsEditMode((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAlarmsVMIsSelectAll(androidx.databinding.ObservableBoolean AlarmsVMIsSelectAll, int fieldId) {
        // ObservableBoolean and ObservableInt report a new value with field id 0. Any other id is
        // ignored and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlarmsVMSelectedAlarmSize(androidx.databinding.ObservableInt AlarmsVMSelectedAlarmSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlarmsVMAlarmSize(androidx.databinding.ObservableInt AlarmsVMAlarmSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlarmsVMIsEditMode(androidx.databinding.ObservableBoolean AlarmsVMIsEditMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change arriving during this pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.sharkman.alarm.AlarmsVM alarmsVM = mAlarmsVM;
        android.view.View.OnClickListener clickListener = mClickListener;
        // With a null view model every observable stays null and these defaults apply. An alarm
        // count of 0 shows the no-alarm text and hides the list, and edit mode false shows normal
        // mode. Select-all false gives the white_80 tint, and the title formats a count of 0.
        androidx.databinding.ObservableBoolean alarmsVMIsSelectAll = null;
        boolean alarmsVMIsSelectAllGet = false;
        int selectAllTintColor = 0;
        androidx.databinding.ObservableInt alarmsVMSelectedAlarmSize = null;
        int alarmsVMSelectedAlarmSizeInt = 0;
        java.lang.String editTitleText = null;
        androidx.databinding.ObservableInt alarmsVMAlarmSize = null;
        int alarmsVMAlarmSizeInt = 0;
        boolean alarmsVMAlarmSizeIsZero = false;
        int tvNoAlarmVisibility = 0;
        int alarmsListVisibility = 0;
        androidx.databinding.ObservableBoolean alarmsVMIsEditMode = null;
        boolean alarmsVMIsEditModeGet = false;
        android.graphics.drawable.Drawable alarmLogoStateDrawable = null;
        int editModeVisibility = 0;
        int normalModeVisibility = 0;

        // 0x5f covers flags 0 to 4 and 6, so only a listener-only change (0x20) skips reading the
        // view model. Example: dirtyFlags 0x08 after an edit-mode change enters here, fails the
        // 0x51, 0x52 and 0x54 tests, and runs only the 0x58 block.
        if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                    if (alarmsVM != null) {
                        // read alarmsVM.isSelectAll
                        alarmsVMIsSelectAll = alarmsVM.isSelectAll();
                    }
                    // updateRegistration moves the field 0 listener to this observable, or drops
                    // it when the value is null, so later set() calls reach onFieldChange.
                    updateRegistration(0, alarmsVMIsSelectAll);


                    if (alarmsVMIsSelectAll != null) {
                        // read alarmsVM.isSelectAll.get()
                        alarmsVMIsSelectAllGet = alarmsVMIsSelectAll.get();
                    }
                if((dirtyFlags & 0x51L) != 0) {
                    if(alarmsVMIsSelectAllGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read alarmsVM.isSelectAll.get() ? R.color.color_00D7 : R.color.white_80
                    selectAllTintColor = alarmsVMIsSelectAllGet ? getColorFromResource(selectAll, R.color.color_00D7) : getColorFromResource(selectAll, R.color.white_80);
            }
            if ((dirtyFlags & 0x52L) != 0) {
                    if (alarmsVM != null) {
                        // read alarmsVM.selectedAlarmSize
                        alarmsVMSelectedAlarmSize = alarmsVM.getSelectedAlarmSize();
                    }
                    updateRegistration(1, alarmsVMSelectedAlarmSize);


                    if (alarmsVMSelectedAlarmSize != null) {
                        // read alarmsVM.selectedAlarmSize.get()
                        alarmsVMSelectedAlarmSizeInt = alarmsVMSelectedAlarmSize.get();
                    }


                    // read R.string.alarms_selected, alarmsVM.selectedAlarmSize.get()
                    editTitleText = editTitle.getResources().getString(R.string.alarms_selected, alarmsVMSelectedAlarmSizeInt);
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (alarmsVM != null) {
                        // read alarmsVM.alarmSize
                        alarmsVMAlarmSize = alarmsVM.getAlarmSize();
                    }
                    updateRegistration(2, alarmsVMAlarmSize);


                    if (alarmsVMAlarmSize != null) {
                        // read alarmsVM.alarmSize.get()
                        alarmsVMAlarmSizeInt = alarmsVMAlarmSize.get();
                    }
                    // Only a count of exactly 0 shows tvNoAlarm and hides alarmsList. Any other
                    // count, negative included, does the reverse.
                    alarmsVMAlarmSizeIsZero = alarmsVMAlarmSizeInt == 0;
                if((dirtyFlags & 0x54L) != 0) {
                    if(alarmsVMAlarmSizeIsZero) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read alarmsVM.alarmSize.get() == 0 ? View.VISIBLE : View.GONE
                    tvNoAlarmVisibility = ((alarmsVMAlarmSizeIsZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read alarmsVM.alarmSize.get() == 0 ? View.GONE : View.VISIBLE
                    alarmsListVisibility = ((alarmsVMAlarmSizeIsZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x58L) != 0) {
                    if (alarmsVM != null) {
                        // read alarmsVM.isEditMode
                        alarmsVMIsEditMode = alarmsVM.isEditMode();
                    }
                    updateRegistration(3, alarmsVMIsEditMode);


                    if (alarmsVMIsEditMode != null) {
                        // read alarmsVM.isEditMode.get()
                        alarmsVMIsEditModeGet = alarmsVMIsEditMode.get();
                    }
                if((dirtyFlags & 0x58L) != 0) {
                    if(alarmsVMIsEditModeGet) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read alarmsVM.isEditMode.get() ? R.drawable.alarm_logo_edit : R.drawable.alarm_logo_normal
                    alarmLogoStateDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(alarmLogoState.getContext(), alarmsVMIsEditModeGet ? R.drawable.alarm_logo_edit : R.drawable.alarm_logo_normal);
                    // read alarmsVM.isEditMode.get() ? View.VISIBLE : View.GONE
                    editModeVisibility = ((alarmsVMIsEditModeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read alarmsVM.isEditMode.get() ? View.GONE : View.VISIBLE
                    normalModeVisibility = ((alarmsVMIsEditModeGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // Edit mode shows deleteAlarms and selectToolbar and hides createAlarm, ivBack,
        // ivClockGuide, ivTip and tvTitle. Leaving edit mode reverses all seven.
        if ((dirtyFlags & 0x58L) != 0) {
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.alarmLogoState, alarmLogoStateDrawable);
                this.createAlarm.setVisibility(normalModeVisibility);
                this.deleteAlarms.setVisibility(editModeVisibility);
                this.ivBack.setVisibility(normalModeVisibility);
                this.ivClockGuide.setVisibility(normalModeVisibility);
                this.ivTip.setVisibility(normalModeVisibility);
                this.selectToolbar.setVisibility(editModeVisibility);
                this.tvTitle.setVisibility(normalModeVisibility);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.alarmsList.setVisibility(alarmsListVisibility);
            this.tvNoAlarm.setVisibility(tvNoAlarmVisibility);
        }
        // One listener serves all eight clickable views, so the handler must tell them apart by
        // the clicked view. A null listener detaches the handler from all eight.
        if ((dirtyFlags & 0x60L) != 0) {
            this.createAlarm.setOnClickListener(clickListener);
            this.deleteAlarms.setOnClickListener(clickListener);
            this.editCancel.setOnClickListener(clickListener);
            this.ivBack.setOnClickListener(clickListener);
            this.ivClockGuide.setOnClickListener(clickListener);
            this.ivTip.setOnClickListener(clickListener);
            this.selectAll.setOnClickListener(clickListener);
            this.viewTipMask.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTitle, editTitleText);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // image tint needs API 21

            if (getBuildSdkInt() >= 21) {

                this.selectAll.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(selectAllTintColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alarmsVM.isSelectAll
        flag 1 (0x2L): alarmsVM.selectedAlarmSize
        flag 2 (0x4L): alarmsVM.alarmSize
        flag 3 (0x8L): alarmsVM.isEditMode
        flag 4 (0x10L): alarmsVM
        flag 5 (0x20L): clickListener
        flag 6 (0x40L): null
    flag mapping end*/
}
