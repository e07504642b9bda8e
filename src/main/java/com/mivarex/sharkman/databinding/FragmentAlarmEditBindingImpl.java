/*
 * Implements the alarm edit binding. The constructor maps the inflated tree into a 36-slot array,
 * hands the slots to the parent's view fields, and calls invalidateAll so the first pass binds
 * everything. All change state lives in one long of dirty bits guarded by the instance lock: 0x1
 * means the view model's isLightBg ObservableBoolean changed, 0x2 the click listener, 0x4 the view
 * model, and 0x8 a full invalidation. Setters and the observable callback only set bits and
 * request a rebind. executeBindings then takes and clears the bits, attaches the listener to five
 * views, and applies black or white text colours and matching drawables from isLightBg.
 */
package com.mivarex.sharkman.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.sharkman.R;

public class FragmentAlarmEditBindingImpl extends FragmentAlarmEditBinding  {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots for views that are only referenced by id, which take slots 17
     * to 35. Slots 0 to 16 are the root and the views written by bindings, which are found by
     * their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.select_toolbar, 17);
        sViewsWithIds.put(R.id.edit_subtitle, 18);
        sViewsWithIds.put(R.id.edit_title, 19);
        sViewsWithIds.put(R.id.time_pick_container, 20);
        sViewsWithIds.put(R.id.am_pm_picker, 21);
        sViewsWithIds.put(R.id.hour_picker, 22);
        sViewsWithIds.put(R.id.minutes_picker, 23);
        sViewsWithIds.put(R.id.cycle_msg_container, 24);
        sViewsWithIds.put(R.id.ring_effect_container, 25);
        sViewsWithIds.put(R.id.selector_bg, 26);
        sViewsWithIds.put(R.id.type_selector, 27);
        sViewsWithIds.put(R.id.animation_selector, 28);
        sViewsWithIds.put(R.id.audio_selector, 29);
        sViewsWithIds.put(R.id.mask, 30);
        sViewsWithIds.put(R.id.animation_preview, 31);
        sViewsWithIds.put(R.id.video_cover, 32);
        sViewsWithIds.put(R.id.alert_content, 33);
        sViewsWithIds.put(R.id.alert_clock, 34);
        sViewsWithIds.put(R.id.snooze_view_group, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 36 is the slot count: indexes 0 to 35 cover the 17 tagged views and the 19 id-only views
     * listed in sViewsWithIds.
     */
    public FragmentAlarmEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 1 reserves one listener slot, id 0, for the view model's isLightBg
     * observable. Each cast reads a fixed slot, so the slot order must match the parent's
     * constructor parameters.
     */
    private FragmentAlarmEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.mivarex.sharkman.alarm.DigitalClock) bindings[34]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (com.mivarex.sharkman.alarm.AlarmNumberPicker) bindings[21]
            , (android.widget.VideoView) bindings[31]
            , (com.mivarex.sharkman.alarm.AlarmPickerRecyclerView) bindings[28]
            , (com.mivarex.sharkman.alarm.AlarmPickerRecyclerView) bindings[29]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.mivarex.sharkman.alarm.AlarmNumberPicker) bindings[22]
            , (com.mivarex.sharkman.alarm.AlarmAnimationPickerMask) bindings[30]
            , (com.mivarex.sharkman.common.widget.CommonItemView) bindings[5]
            , (com.mivarex.sharkman.alarm.AlarmNumberPicker) bindings[23]
            , (com.mivarex.sharkman.common.widget.CommonItemView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[26]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.mivarex.sharkman.alarm.AlarmPickerRecyclerView) bindings[27]
            , (gxd.widget.ItemView) bindings[4]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags that mapBindings used to find slots 1 to 16. These are exactly the views
        // that executeBindings later updates.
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
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.repeats.setTag(null);
        this.timeDisplay.setTag(null);
        this.vibrate.setTag(null);
        this.weekDisplay.setTag(null);
        // Links the root view to this binding so later lookups from the root return this instance.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to -1 before this body runs.
        // invalidateAll replaces it with 0x8, which is inside both masks tested in
        // executeBindings, so the first pass sets the listener, colours and drawables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (9 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (5 == variableId) {
            setAlarmEditVM((com.mivarex.sharkman.alarm.AlarmEditVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the bit is set, so the rebind always reads the new listener.
     * Setting null also rebinds, which passes null to each view's setOnClickListener.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, which makes the next pass re-read isLightBg from the new view model. That pass
     * also moves the observable registration off the old model's flag.
     */
    public void setAlarmEditVM(@Nullable com.mivarex.sharkman.alarm.AlarmEditVM AlarmEditVM) {
        this.mAlarmEditVM = AlarmEditVM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAlarmEditVMIsLightBg((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what an ObservableBoolean reports when its value is set. Only then is bit 0x1
     * raised, and returning true lets the base class schedule a rebind.
     */
    private boolean onChangeAlarmEditVMIsLightBg(androidx.databinding.ObservableBoolean AlarmEditVMIsLightBg, int fieldId) {
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        androidx.databinding.ObservableBoolean alarmEditVMIsLightBg = null;
        int alarmEditVMIsLightBgAlertLabelAndroidColorBlackAlarmEditVMIsLightBgAlertLabelAndroidColorWhite = 0;
        int alarmEditVMIsLightBgAmPmAndroidColorBlackAlarmEditVMIsLightBgAmPmAndroidColorWhite = 0;
        com.mivarex.sharkman.alarm.AlarmEditVM alarmEditVM = mAlarmEditVM;
        int alarmEditVMIsLightBgTimeDisplayAndroidColorBlackAlarmEditVMIsLightBgTimeDisplayAndroidColorWhite = 0;
        int alarmEditVMIsLightBgWeekDisplayAndroidColorBlackAlarmEditVMIsLightBgWeekDisplayAndroidColorWhite = 0;
        int alarmEditVMIsLightBgDateDisplayAndroidColorBlackAlarmEditVMIsLightBgDateDisplayAndroidColorWhite = 0;
        android.graphics.drawable.Drawable alarmEditVMIsLightBgAlertSnoozeAndroidResDrawableSnoozeBgBlackAlarmEditVMIsLightBgAlertSnoozeAndroidResDrawableSnoozeBg = null;
        android.graphics.drawable.Drawable alarmEditVMIsLightBgAlertSnoozeAndroidResDrawableSnoozeBgBlackAlarmEditVMIsLightBgAlertSnoozeAndroidResDrawableSnoozeBg1 = null;
        int alarmEditVMIsLightBgAlertSnoozeHintAndroidColorBlack80AlarmEditVMIsLightBgAlertSnoozeHintAndroidColorWhite80 = 0;
        android.graphics.drawable.Drawable alarmEditVMIsLightBgAlertSnoozeRipple2AndroidResDrawableSnoozeBgBlackAlarmEditVMIsLightBgAlertSnoozeRipple2AndroidResDrawableSnoozeBg = null;
        int alarmEditVMIsLightBgAlertSliderHintAndroidColorBlackAlarmEditVMIsLightBgAlertSliderHintAndroidColorWhite = 0;
        boolean alarmEditVMIsLightBgGet = false;
        android.graphics.drawable.Drawable alarmEditVMIsLightBgAlertSliderIconAndroidResDrawableAlertScreenArrowBlackAlarmEditVMIsLightBgAlertSliderIconAndroidResDrawableAlertScreenArrow = null;

        // 0xd is 0x1, 0x4 and 0x8 combined. For example, if only setClickListener ran, the flags
        // are 0x2, this block is skipped, and only the listener block below runs. A new view model
        // gives 0x4, which runs this block and the colour block.
        if ((dirtyFlags & 0xdL) != 0) {


                // With no view model, isLightBg stays null and its value stays false. The views
                // then get the white colours and non-black drawables.
                if (alarmEditVM != null) {
                    // read alarmEditVM.isLightBg()
                    alarmEditVMIsLightBg = alarmEditVM.isLightBg();
                }
                // Points listener slot 0 at the current observable. This drops any earlier one, or
                // drops the registration entirely when the value is null, so changes from a
                // replaced view model no longer trigger rebinds.
                updateRegistration(0, alarmEditVMIsLightBg);

                if (alarmEditVMIsLightBg != null) {
                    // read alarmEditVM.isLightBg().get()
                    alarmEditVMIsLightBgGet = alarmEditVMIsLightBg.get();
                }


                if((dirtyFlags & 0xdL) != 0) {

                        if(alarmEditVMIsLightBgGet) {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x1000000L;
                        }
                }


                    // read alarmEditVM.isLightBg ? @color/black_80 : @color/white_80
                    alarmEditVMIsLightBgAmPmAndroidColorBlackAlarmEditVMIsLightBgAmPmAndroidColorWhite = ((alarmEditVMIsLightBgGet) ? (getColorFromResource(amPm, R.color.black_80)) : (getColorFromResource(amPm, R.color.white_80)));
                    // read alarmEditVM.isLightBg ? @color/black_80 : @color/white_80
                    alarmEditVMIsLightBgAlertSnoozeHintAndroidColorBlack80AlarmEditVMIsLightBgAlertSnoozeHintAndroidColorWhite80 = ((alarmEditVMIsLightBgGet) ? (getColorFromResource(alertSnoozeHint, R.color.black_80)) : (getColorFromResource(alertSnoozeHint, R.color.white_80)));
                    // read alarmEditVM.isLightBg ? @color/black_80 : @color/white_80
                    alarmEditVMIsLightBgWeekDisplayAndroidColorBlackAlarmEditVMIsLightBgWeekDisplayAndroidColorWhite = ((alarmEditVMIsLightBgGet) ? (getColorFromResource(weekDisplay, R.color.black_80)) : (getColorFromResource(weekDisplay, R.color.white_80)));
                    // read alarmEditVM.isLightBg ? @color/black : @color/white
                    alarmEditVMIsLightBgTimeDisplayAndroidColorBlackAlarmEditVMIsLightBgTimeDisplayAndroidColorWhite = ((alarmEditVMIsLightBgGet) ? (getColorFromResource(timeDisplay, R.color.black)) : (getColorFromResource(timeDisplay, R.color.white)));
                    // read alarmEditVM.isLightBg ? @color/black_80 : @color/white_80
                    alarmEditVMIsLightBgDateDisplayAndroidColorBlackAlarmEditVMIsLightBgDateDisplayAndroidColorWhite = ((alarmEditVMIsLightBgGet) ? (getColorFromResource(dateDisplay, R.color.black_80)) : (getColorFromResource(dateDisplay, R.color.white_80)));
                    // read alarmEditVM.isLightBg ? @color/black : @color/white
                    alarmEditVMIsLightBgAlertSliderHintAndroidColorBlackAlarmEditVMIsLightBgAlertSliderHintAndroidColorWhite = ((alarmEditVMIsLightBgGet) ? (getColorFromResource(alertSliderHint, R.color.black)) : (getColorFromResource(alertSliderHint, R.color.white)));
                    // read alarmEditVM.isLightBg ? @color/black : @color/white
                    alarmEditVMIsLightBgAlertLabelAndroidColorBlackAlarmEditVMIsLightBgAlertLabelAndroidColorWhite = ((alarmEditVMIsLightBgGet) ? (getColorFromResource(alertLabel, R.color.black)) : (getColorFromResource(alertLabel, R.color.white)));
                    // Each ImageView loads its drawable through AppCompatResources with its own
                    // context. The snooze button and both ripples use snooze_bg_black on a light
                    // background and snooze_bg otherwise.
                    alarmEditVMIsLightBgAlertSnoozeAndroidResDrawableSnoozeBgBlackAlarmEditVMIsLightBgAlertSnoozeAndroidResDrawableSnoozeBg = alarmEditVMIsLightBgGet ? androidx.appcompat.content.res.AppCompatResources.getDrawable(alertSnooze.getContext(), R.drawable.snooze_bg_black) : androidx.appcompat.content.res.AppCompatResources.getDrawable(alertSnooze.getContext(), R.drawable.snooze_bg);
                    alarmEditVMIsLightBgAlertSliderIconAndroidResDrawableAlertScreenArrowBlackAlarmEditVMIsLightBgAlertSliderIconAndroidResDrawableAlertScreenArrow = alarmEditVMIsLightBgGet ? androidx.appcompat.content.res.AppCompatResources.getDrawable(alertSliderIcon.getContext(), R.drawable.alert_screen_arrow_black) : androidx.appcompat.content.res.AppCompatResources.getDrawable(alertSliderIcon.getContext(), R.drawable.alert_screen_arrow);
                    alarmEditVMIsLightBgAlertSnoozeRipple2AndroidResDrawableSnoozeBgBlackAlarmEditVMIsLightBgAlertSnoozeRipple2AndroidResDrawableSnoozeBg = alarmEditVMIsLightBgGet ? androidx.appcompat.content.res.AppCompatResources.getDrawable(alertSnoozeRipple2.getContext(), R.drawable.snooze_bg_black) : androidx.appcompat.content.res.AppCompatResources.getDrawable(alertSnoozeRipple2.getContext(), R.drawable.snooze_bg);
                    alarmEditVMIsLightBgAlertSnoozeAndroidResDrawableSnoozeBgBlackAlarmEditVMIsLightBgAlertSnoozeAndroidResDrawableSnoozeBg1 = alarmEditVMIsLightBgGet ? androidx.appcompat.content.res.AppCompatResources.getDrawable(alertSnoozeRipple1.getContext(), R.drawable.snooze_bg_black) : androidx.appcompat.content.res.AppCompatResources.getDrawable(alertSnoozeRipple1.getContext(), R.drawable.snooze_bg);
        }
        // 0xa is 0x2 plus 0x8, so the listener is reapplied after setClickListener or a full
        // invalidation, but not after a view model change.
        if ((dirtyFlags & 0xaL) != 0) {

            this.editCancel.setOnClickListener(clickListener);
            this.editConfirm.setOnClickListener(clickListener);
            this.message.setOnClickListener(clickListener);
            this.repeats.setOnClickListener(clickListener);
            this.vibrate.setOnClickListener(clickListener);
        }
        // Shares the 0xd mask with the calculation block, so every value applied here was computed
        // in this same pass.
        if ((dirtyFlags & 0xdL) != 0) {

            this.alertLabel.setTextColor(alarmEditVMIsLightBgAlertLabelAndroidColorBlackAlarmEditVMIsLightBgAlertLabelAndroidColorWhite);
            this.alertSliderHint.setTextColor(alarmEditVMIsLightBgAlertSliderHintAndroidColorBlackAlarmEditVMIsLightBgAlertSliderHintAndroidColorWhite);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.alertSliderIcon, alarmEditVMIsLightBgAlertSliderIconAndroidResDrawableAlertScreenArrowBlackAlarmEditVMIsLightBgAlertSliderIconAndroidResDrawableAlertScreenArrow);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.alertSnooze, alarmEditVMIsLightBgAlertSnoozeAndroidResDrawableSnoozeBgBlackAlarmEditVMIsLightBgAlertSnoozeAndroidResDrawableSnoozeBg);
            this.alertSnoozeHint.setTextColor(alarmEditVMIsLightBgAlertSnoozeHintAndroidColorBlack80AlarmEditVMIsLightBgAlertSnoozeHintAndroidColorWhite80);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.alertSnoozeRipple1, alarmEditVMIsLightBgAlertSnoozeAndroidResDrawableSnoozeBgBlackAlarmEditVMIsLightBgAlertSnoozeAndroidResDrawableSnoozeBg1);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.alertSnoozeRipple2, alarmEditVMIsLightBgAlertSnoozeRipple2AndroidResDrawableSnoozeBgBlackAlarmEditVMIsLightBgAlertSnoozeRipple2AndroidResDrawableSnoozeBg);
            this.amPm.setTextColor(alarmEditVMIsLightBgAmPmAndroidColorBlackAlarmEditVMIsLightBgAmPmAndroidColorWhite);
            this.dateDisplay.setTextColor(alarmEditVMIsLightBgDateDisplayAndroidColorBlackAlarmEditVMIsLightBgDateDisplayAndroidColorWhite);
            this.timeDisplay.setTextColor(alarmEditVMIsLightBgTimeDisplayAndroidColorBlackAlarmEditVMIsLightBgTimeDisplayAndroidColorWhite);
            this.weekDisplay.setTextColor(alarmEditVMIsLightBgWeekDisplayAndroidColorBlackAlarmEditVMIsLightBgWeekDisplayAndroidColorWhite);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
