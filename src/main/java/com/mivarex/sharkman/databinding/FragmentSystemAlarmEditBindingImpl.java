/*
 * Implements the alarm-edit binding with a 64-bit dirty mask. Setters, field-change callbacks and
 * invalidateAll set bits and request a rebind. executeBindings later snapshots and clears the
 * mask, re-reads only the inputs whose bits are set, and pushes colours, drawables, the switch
 * state and click listeners into the views. Two ObservableBoolean fields of the view model,
 * animationSwitch and isLightBg, are registered as local fields 0 and 1. Changing either one
 * triggers onFieldChange and a partial rebind without the variable being set again. Every read and
 * write of mDirtyFlags sits inside synchronized(this), so bits set by one caller are not lost
 * between another's snapshot and clear.
 */
package com.mivarex.sharkman.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.sharkman.R;

public class FragmentSystemAlarmEditBindingImpl extends FragmentSystemAlarmEditBinding {

    /**
     * There are no included layouts, so mapBindings creates no child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 17 to 27 hold views found only by
        // id, while slots 0 to 16 hold views that mapBindings finds through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.select_toolbar, 17);
        sViewsWithIds.put(R.id.guideline, 18);
        sViewsWithIds.put(R.id.ring_effect_container, 19);
        sViewsWithIds.put(R.id.selector_bg, 20);
        sViewsWithIds.put(R.id.animation_selector, 21);
        sViewsWithIds.put(R.id.audio_selector, 22);
        sViewsWithIds.put(R.id.mask, 23);
        sViewsWithIds.put(R.id.layout_model, 24);
        sViewsWithIds.put(R.id.alert_content, 25);
        sViewsWithIds.put(R.id.alert_clock, 26);
        sViewsWithIds.put(R.id.snooze_view_group, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 28 is the size of the bindings array, one slot for each index used below, 0 through 27.
     */
    public FragmentSystemAlarmEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentSystemAlarmEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable local fields, animationSwitch and isLightBg. Each cast
        // takes the slot of the matching view, so these slot numbers must stay in step with
        // sViewsWithIds and the layout's tags.
        super(bindingComponent, root, 2
            , (com.mivarex.sharkman.alarm.DigitalClock) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (com.mivarex.sharkman.alarm.AlarmPickerRecyclerView) bindings[21]
            , (com.mivarex.sharkman.alarm.AlarmPickerRecyclerView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (gxd.widget.Switch) bindings[5]
            , (android.widget.FrameLayout) bindings[24]
            , (com.mivarex.sharkman.alarm.AlarmAnimationPickerMask) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[20]
            , (android.widget.FrameLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tags that mapBindings used to locate these views, so the tags no
        // longer hold binding markers once the views are mapped.
        this.alertLabel.setTag(null);
        this.alertSliderHint.setTag(null);
        this.alertSliderIcon.setTag(null);
        this.alertSnooze.setTag(null);
        this.alertSnoozeHint.setTag(null);
        this.alertSnoozeRipple1.setTag(null);
        this.alertSnoozeRipple2.setTag(null);
        this.amPm.setTag(null);
        this.dateDisplay.setTag(null);
        this.editCancel.setTag(null);
        this.editConfirm.setTag(null);
        this.gxdCompoundButton.setTag(null);
        // The root ConstraintLayout has no public field, so it is held privately here, and only so
        // that its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchContainer.setTag(null);
        this.timeDisplay.setTag(null);
        this.tvTitle.setTag(null);
        this.weekDisplay.setTag(null);
        // Tags the root with this binding, so a later DataBindingUtil lookup on the same view
        // returns this instance.
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones; this call replaces
        // it with just the invalidate-all bit. That bit is enough because every block in
        // executeBindings also tests 0x10.
        invalidateAll();
    }

    /**
     * Marks everything stale, so the next pass re-reads both variables and both observables and
     * re-applies every view property.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // requestRebind schedules executeBindings rather than running it, so several changes in a
        // row are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including ones added by onFieldChange, means some view still shows a
            // stale value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell this layout has no such variable. A
        // value of the wrong type for a known id fails the cast with ClassCastException.
        if (9 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setAlarmEditVM((com.mivarex.sharkman.alarm.SystemAlarmEditVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the same listener again still marks the bit and rebinds; there is no equality check.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 re-runs only the click-listener block, whose mask is 0x14, on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setAlarmEditVM(@Nullable com.mivarex.sharkman.alarm.SystemAlarmEditVM AlarmEditVM) {
        this.mAlarmEditVM = AlarmEditVM;
        synchronized(this) {
            // Bit 0x8 is part of both 0x19 and 0x1a. A new view model therefore re-reads both
            // observables and moves the listeners from the old view model's fields to the new
            // one's.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for animationSwitch and 1 for
        // isLightBg. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAlarmEditVMAnimationSwitch((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeAlarmEditVMIsLightBg((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only the dirty bit is recorded; the new value is read back from the view model when bindings
     * execute.
     */
    private boolean onChangeAlarmEditVMAnimationSwitch(androidx.databinding.ObservableBoolean AlarmEditVMAnimationSwitch, int fieldId) {
        // ObservableBoolean.set notifies with field id 0, meaning the whole value changed; any
        // other id is ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlarmEditVMIsLightBg(androidx.databinding.ObservableBoolean AlarmEditVMIsLightBg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 marks only the isLightBg colour and drawable work as stale.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the mask under the lock. A change that arrives while views are
            // being updated then sets fresh bits for the following pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once. A null view model leaves both observables null and both
        // booleans false.
        android.view.View.OnClickListener clickListener = mClickListener;
        com.mivarex.sharkman.alarm.SystemAlarmEditVM alarmEditVM = mAlarmEditVM;
        androidx.databinding.ObservableBoolean alarmEditVMIsLightBg = null;
        androidx.databinding.ObservableBoolean alarmEditVMAnimationSwitch = null;
        // Both booleans stay false when their read block is skipped. The matching apply block
        // below uses the same mask and is skipped too, so that default is never written to a view.
        boolean alarmEditVMIsLightBgBooleanFalse = false;
        int alarmEditVMIsLightBgBooleanFalseAmPmColorWhiteCVarAmPmColorBlackVar = 0;
        int alarmEditVMIsLightBgBooleanFalseAlarmDateCVarTextColorBlack80VarAlarmDateCVarTextColorWhite80Var = 0;
        int alarmEditVMIsLightBgBooleanFalseAlarmLabelColorWhiteCVarAlarmLabelColorWhite80CVarAlarmLabelColorBlack80Var = 0;
        boolean alarmEditVMAnimationSwitchBooleanFalse = false;
        android.graphics.drawable.Drawable alarmEditVMIsLightBgBooleanFalseAlertSnoozeRipple2AndroidDrawableSnoozeBgBlackAlertSnoozeRipple2AndroidDrawableSnoozeBg = null;
        int alarmEditVMIsLightBgBooleanFalseAlertSliderHintCVarTextColorBlackVarAlertSliderHintCVarTextColorWhiteVar = 0;
        android.graphics.drawable.Drawable alarmEditVMIsLightBgBooleanFalseAlertSliderIconAndroidDrawableAlertScreenArrowAlertSliderIconAndroidDrawableAlertScreenArrowBlack = null;
        int alarmEditVMIsLightBgBooleanFalseAlertSnoozeHintCVarTextColorBlack80VarAlertSnoozeHintCVarTextColorWhite80Var = 0;
        android.graphics.drawable.Drawable alarmEditVMIsLightBgBooleanFalseAlertSnoozeAndroidDrawableSnoozeBgBlackAlertSnoozeAndroidDrawableSnoozeBg = null;
        android.graphics.drawable.Drawable alarmEditVMIsLightBgBooleanFalseAlertSnoozeRipple1AndroidDrawableSnoozeBgBlackAlertSnoozeRipple1AndroidDrawableSnoozeBg = null;
        android.content.Context alertSnoozeRipple1AndroidContentContext = null;
        int alarmEditVMAnimationSwitchTvTitleCompatTextViewAndroidColorBlackTvTitleCompatTextViewAndroidColorWhiteVar70Var = 0;
        android.content.Context alertSnoozeRipple2AndroidContentContext = null;
        int alarmEditVMIsLightBgBooleanFalseAmPmCompatTextViewAndroidColorBlack80TimeDisplayCompatTextViewAndroidColorWhiteAmPmCompatTextViewAndroidColorWhite80TimeDisplayCompatTextViewAndroidColorBlack = 0;
        android.content.Context alertSliderIconAndroidContentContext = null;
        android.content.Context alertSnoozeAndroidContentContext = null;
        int alarmEditVMIsLightBgBooleanFalseAlarmLabelColorWhiteCVarAlarmLabelColorBlackVar = 0;

        // 0x19 covers animationSwitch, alarmEditVM and invalidate-all. This block runs when the
        // switch value changes, the view model is replaced or everything is invalidated, but not
        // for a click-listener or isLightBg change.
        if ((dirtyFlags & 0x19L) != 0) {



                if (alarmEditVM != null) {
                    // read alarmEditVM.animationSwitch
                    alarmEditVMAnimationSwitch = alarmEditVM.getAnimationSwitch();
                }
                // Registering null removes any listener on the previous animationSwitch object,
                // and registering a new object moves the listener to it, so the binding follows
                // the current view model.
                updateRegistration(0, alarmEditVMAnimationSwitch);


                if ((dirtyFlags & 0x19L) != 0) {
                    // A null observable leaves the value false, which gives the title mask_70 and
                    // shows the switch unchecked.
                    if (alarmEditVMAnimationSwitch != null) {
                        // read alarmEditVM.animationSwitch.get()
                        alarmEditVMAnimationSwitchBooleanFalse = alarmEditVMAnimationSwitch.get();
                    }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(alarmEditVMAnimationSwitchBooleanFalse) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    // read alarmEditVM.animationSwitch.get() ? @color/black : @color/mask_70
                    alarmEditVMAnimationSwitchTvTitleCompatTextViewAndroidColorBlackTvTitleCompatTextViewAndroidColorWhiteVar70Var = ((alarmEditVMAnimationSwitchBooleanFalse) ? (getColorFromResource(tvTitle, R.color.black)) : (getColorFromResource(tvTitle, R.color.mask_70)));
                }
        }
        // 0x1a is the isLightBg counterpart, covering isLightBg, alarmEditVM and invalidate-all.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (alarmEditVM != null) {
                    // read alarmEditVM.isLightBg
                    alarmEditVMIsLightBg = alarmEditVM.isLightBg();
                }
                // Follows the same registration rule as animationSwitch, on local field 1.
                updateRegistration(1, alarmEditVMIsLightBg);


                if ((dirtyFlags & 0x1aL) != 0) {
                    // A null isLightBg or a null view model gives false. That selects the white
                    // and white_80 colours and the non-black drawables for every view in the block
                    // below.
                    if (alarmEditVMIsLightBg != null) {
                        // read alarmEditVM.isLightBg.get()
                        alarmEditVMIsLightBgBooleanFalse = alarmEditVMIsLightBg.get();
                    }
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(alarmEditVMIsLightBgBooleanFalse) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x1000000L;
                                dirtyFlags |= 0x4000000L;
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                    // read alarmEditVM.isLightBg.get() ? @color/black_80 : @color/white_80
                    alarmEditVMIsLightBgBooleanFalseAmPmColorWhiteCVarAmPmColorBlackVar = ((alarmEditVMIsLightBgBooleanFalse) ? (getColorFromResource(amPm, R.color.black_80)) : (getColorFromResource(amPm, R.color.white_80)));
                    // read alarmEditVM.isLightBg.get() ? @color/black_80 : @color/white_80
                    alarmEditVMIsLightBgBooleanFalseAlarmDateCVarTextColorBlack80VarAlarmDateCVarTextColorWhite80Var = ((alarmEditVMIsLightBgBooleanFalse) ? (getColorFromResource(dateDisplay, R.color.black_80)) : (getColorFromResource(dateDisplay, R.color.white_80)));
                    // read alarmEditVM.isLightBg.get() ? @color/black_80 : @color/white_80
                    alarmEditVMIsLightBgBooleanFalseAlarmLabelColorWhiteCVarAlarmLabelColorWhite80CVarAlarmLabelColorBlack80Var = ((alarmEditVMIsLightBgBooleanFalse) ? (getColorFromResource(weekDisplay, R.color.black_80)) : (getColorFromResource(weekDisplay, R.color.white_80)));
                    // Drawables are loaded through AppCompatResources with each view's own
                    // context, so resources resolve against that view's theme.
                    alertSnoozeRipple2AndroidContentContext = alertSnoozeRipple2.getContext();
                    // read alarmEditVM.isLightBg.get() ? @drawable/snooze_bg_black : @drawable/snooze_bg
                    alarmEditVMIsLightBgBooleanFalseAlertSnoozeRipple2AndroidDrawableSnoozeBgBlackAlertSnoozeRipple2AndroidDrawableSnoozeBg = ((alarmEditVMIsLightBgBooleanFalse) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(alertSnoozeRipple2AndroidContentContext, R.drawable.snooze_bg_black)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(alertSnoozeRipple2AndroidContentContext, R.drawable.snooze_bg)));
                    // read alarmEditVM.isLightBg.get() ? @color/black : @color/white
                    alarmEditVMIsLightBgBooleanFalseAlertSliderHintCVarTextColorBlackVarAlertSliderHintCVarTextColorWhiteVar = ((alarmEditVMIsLightBgBooleanFalse) ? (getColorFromResource(alertSliderHint, R.color.black)) : (getColorFromResource(alertSliderHint, R.color.white)));
                    alertSliderIconAndroidContentContext = alertSliderIcon.getContext();
                    // read alarmEditVM.isLightBg.get() ? @drawable/alert_screen_arrow_black : @drawable/alert_screen_arrow
                    alarmEditVMIsLightBgBooleanFalseAlertSliderIconAndroidDrawableAlertScreenArrowAlertSliderIconAndroidDrawableAlertScreenArrowBlack = ((alarmEditVMIsLightBgBooleanFalse) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(alertSliderIconAndroidContentContext, R.drawable.alert_screen_arrow_black)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(alertSliderIconAndroidContentContext, R.drawable.alert_screen_arrow)));
                    // read alarmEditVM.isLightBg.get() ? @color/black_80 : @color/white_80
                    alarmEditVMIsLightBgBooleanFalseAlertSnoozeHintCVarTextColorBlack80VarAlertSnoozeHintCVarTextColorWhite80Var = ((alarmEditVMIsLightBgBooleanFalse) ? (getColorFromResource(alertSnoozeHint, R.color.black_80)) : (getColorFromResource(alertSnoozeHint, R.color.white_80)));
                    alertSnoozeAndroidContentContext = alertSnooze.getContext();
                    // read alarmEditVM.isLightBg.get() ? @drawable/snooze_bg_black : @drawable/snooze_bg
                    alarmEditVMIsLightBgBooleanFalseAlertSnoozeAndroidDrawableSnoozeBgBlackAlertSnoozeAndroidDrawableSnoozeBg = ((alarmEditVMIsLightBgBooleanFalse) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(alertSnoozeAndroidContentContext, R.drawable.snooze_bg_black)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(alertSnoozeAndroidContentContext, R.drawable.snooze_bg)));
                    // read alarmEditVM.isLightBg.get() ? @color/black : @color/white
                    alarmEditVMIsLightBgBooleanFalseAmPmCompatTextViewAndroidColorBlack80TimeDisplayCompatTextViewAndroidColorWhiteAmPmCompatTextViewAndroidColorWhite80TimeDisplayCompatTextViewAndroidColorBlack = ((alarmEditVMIsLightBgBooleanFalse) ? (getColorFromResource(timeDisplay, R.color.black)) : (getColorFromResource(timeDisplay, R.color.white)));
                    alertSnoozeRipple1AndroidContentContext = alertSnoozeRipple1.getContext();
                    // read alarmEditVM.isLightBg.get() ? @drawable/snooze_bg_black : @drawable/snooze_bg
                    alarmEditVMIsLightBgBooleanFalseAlertSnoozeRipple1AndroidDrawableSnoozeBgBlackAlertSnoozeRipple1AndroidDrawableSnoozeBg = ((alarmEditVMIsLightBgBooleanFalse) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(alertSnoozeRipple1AndroidContentContext, R.drawable.snooze_bg_black)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(alertSnoozeRipple1AndroidContentContext, R.drawable.snooze_bg)));
                    // read alarmEditVM.isLightBg.get() ? @color/black : @color/white
                    alarmEditVMIsLightBgBooleanFalseAlarmLabelColorWhiteCVarAlarmLabelColorBlackVar = ((alarmEditVMIsLightBgBooleanFalse) ? (getColorFromResource(alertLabel, R.color.black)) : (getColorFromResource(alertLabel, R.color.white)));
                }
        }
        // For example, isLightBg true gives timeDisplay, alertLabel and alertSliderHint black, and
        // gives amPm, dateDisplay, weekDisplay and alertSnoozeHint black_80. The three snooze
        // images get snooze_bg_black and the slider arrow gets alert_screen_arrow_black. False
        // gives white, white_80, snooze_bg and alert_screen_arrow instead.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.alertLabel.setTextColor(alarmEditVMIsLightBgBooleanFalseAlarmLabelColorWhiteCVarAlarmLabelColorBlackVar);
            this.alertSliderHint.setTextColor(alarmEditVMIsLightBgBooleanFalseAlertSliderHintCVarTextColorBlackVarAlertSliderHintCVarTextColorWhiteVar);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.alertSliderIcon, alarmEditVMIsLightBgBooleanFalseAlertSliderIconAndroidDrawableAlertScreenArrowAlertSliderIconAndroidDrawableAlertScreenArrowBlack);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.alertSnooze, alarmEditVMIsLightBgBooleanFalseAlertSnoozeAndroidDrawableSnoozeBgBlackAlertSnoozeAndroidDrawableSnoozeBg);
            this.alertSnoozeHint.setTextColor(alarmEditVMIsLightBgBooleanFalseAlertSnoozeHintCVarTextColorBlack80VarAlertSnoozeHintCVarTextColorWhite80Var);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.alertSnoozeRipple1, alarmEditVMIsLightBgBooleanFalseAlertSnoozeRipple1AndroidDrawableSnoozeBgBlackAlertSnoozeRipple1AndroidDrawableSnoozeBg);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.alertSnoozeRipple2, alarmEditVMIsLightBgBooleanFalseAlertSnoozeRipple2AndroidDrawableSnoozeBgBlackAlertSnoozeRipple2AndroidDrawableSnoozeBg);
            this.amPm.setTextColor(alarmEditVMIsLightBgBooleanFalseAmPmColorWhiteCVarAmPmColorBlackVar);
            this.dateDisplay.setTextColor(alarmEditVMIsLightBgBooleanFalseAlarmDateCVarTextColorBlack80VarAlarmDateCVarTextColorWhite80Var);
            this.timeDisplay.setTextColor(alarmEditVMIsLightBgBooleanFalseAmPmCompatTextViewAndroidColorBlack80TimeDisplayCompatTextViewAndroidColorWhiteAmPmCompatTextViewAndroidColorWhite80TimeDisplayCompatTextViewAndroidColorBlack);
            this.weekDisplay.setTextColor(alarmEditVMIsLightBgBooleanFalseAlarmLabelColorWhiteCVarAlarmLabelColorWhite80CVarAlarmLabelColorBlack80Var);
        }
        // 0x14 is clickListener or invalidate-all. The same listener instance goes to all three
        // views, so per-button behaviour must come from the View passed to onClick, and a null
        // listener clears all three.
        if ((dirtyFlags & 0x14L) != 0) {

            this.editCancel.setOnClickListener(clickListener);
            this.editConfirm.setOnClickListener(clickListener);
            this.switchContainer.setOnClickListener(clickListener);
        }
        // Reuses the boolean read in the first block, so the switch's checked state and the title
        // colour always come from the same read.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.gxdCompoundButton, alarmEditVMAnimationSwitchBooleanFalse);
            this.tvTitle.setTextColor(alarmEditVMAnimationSwitchTvTitleCompatTextViewAndroidColorBlackTvTitleCompatTextViewAndroidColorWhiteVar70Var);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alarmEditVM.animationSwitch
        flag 1 (0x2L): alarmEditVM.isLightBg
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): alarmEditVM
        flag 4 (0x10L): invalidate all
     */
}
