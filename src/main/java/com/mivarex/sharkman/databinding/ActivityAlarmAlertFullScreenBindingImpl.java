/*
 * Concrete binding for the alarm alert screen. It switches every text colour and icon between a
 * light-background palette and a dark-background palette, using the model's isLightBg
 * ObservableBoolean. Three sources feed executeBindings through dirty bits: setAlarmAlertVM sets
 * 0x2, a change of the observed boolean sets 0x1 through onFieldChange, and invalidateAll sets
 * 0x4. Any one of them matches the 0x7 mask and reapplies the whole palette. updateRegistration
 * keeps the change listener on whichever boolean the current model returns.
 */
package com.mivarex.sharkman.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.alarm.AlarmAlertVM;

public class ActivityAlarmAlertFullScreenBindingImpl extends ActivityAlarmAlertFullScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These four views are found by id and take slots after the styled ones. No binding value
        // is ever written to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alarm_video, 12);
        sViewsWithIds.put(R.id.alert_content, 13);
        sViewsWithIds.put(R.id.alert_clock, 14);
        sViewsWithIds.put(R.id.snooze_view_group, 15);
    }

    public ActivityAlarmAlertFullScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root at slot 0 plus fifteen other views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityAlarmAlertFullScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, which is the isLightBg boolean registered as
        // field 0 in executeBindings. The slot indices must line up with the superclass parameter
        // order.
        super(bindingComponent, root, 1
            , (com.mivarex.sharkman.alarm.CustomVideoView) bindings[12]
            , (com.mivarex.sharkman.alarm.DigitalClock) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.mivarex.sharkman.alarm.ViewDragHelperLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Tags on the views this class styles are cleared after mapping. setRootTag then attaches
        // this binding to the root.
        this.alertLabel.setTag(null);
        this.alertSliderHint.setTag(null);
        this.alertSliderIcon.setTag(null);
        this.alertSnooze.setTag(null);
        this.alertSnoozeHint.setTag(null);
        this.alertSnoozeRipple1.setTag(null);
        this.alertSnoozeRipple2.setTag(null);
        this.amPm.setTag(null);
        this.dateDisplay.setTag(null);
        this.root.setTag(null);
        this.timeDisplay.setTag(null);
        this.weekDisplay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. 0x1 and 0x2 belong to the boolean and the model.
                mDirtyFlags = 0x4L;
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
        // This class uses 3 as the id of alarmAlertVM, and notifyPropertyChanged uses the same id.
        // Any other id returns false, telling the caller the variable is not held here.
        if (3 == variableId) {
            setAlarmAlertVM((com.mivarex.sharkman.alarm.AlarmAlertVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The old model's boolean stays registered until the next executeBindings call, where
     * updateRegistration moves the listener to the new model's boolean.
     */
    public void setAlarmAlertVM(@Nullable com.mivarex.sharkman.alarm.AlarmAlertVM AlarmAlertVM) {
        this.mAlarmAlertVM = AlarmAlertVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registration, the isLightBg boolean. Every other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeAlarmAlertVMIsLightBg((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAlarmAlertVMIsLightBg(androidx.databinding.ObservableBoolean AlarmAlertVMIsLightBg, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableBoolean.set reports through
        // notifyChange. Returning true makes the library schedule a rebind.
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
        // Reads and clears the flags under the lock, so changes that arrive mid-pass mark a new
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean alarmAlertVMIsLightBg = null;
        boolean alarmAlertVMIsLightBgUnboxed = false;
        int alertLabelTextColor = 0;
        int alertSliderHintTextColor = 0;
        Drawable alertSliderIconDrawable = null;
        Drawable alertSnoozeDrawable = null;
        int alertSnoozeHintTextColor = 0;
        Drawable alertSnoozeRipple1Drawable = null;
        Drawable alertSnoozeRipple2Drawable = null;
        int amPmTextColor = 0;
        int dateDisplayTextColor = 0;
        int timeDisplayTextColor = 0;
        int weekDisplayTextColor = 0;
        AlarmAlertVM alarmAlertVM = mAlarmAlertVM;

        // No finer check exists, so a change to the model, a change to the boolean and a full
        // invalidate all recompute every colour and drawable.
        if ((dirtyFlags & 0x7L) != 0) {


                if (alarmAlertVM != null) {
                    // read alarmAlertVM.isLightBg
                    alarmAlertVMIsLightBg = alarmAlertVM.isLightBg();
                }
                // Registers the current boolean as local field 0, or moves the listener to it. A
                // null here drops the previous registration, so a cleared model stops triggering
                // rebinds.
                updateRegistration(0, alarmAlertVMIsLightBg);


                // A missing boolean reads as false.
                if (alarmAlertVMIsLightBg != null) {
                    // read alarmAlertVM.isLightBg.get()
                    alarmAlertVMIsLightBgUnboxed = alarmAlertVMIsLightBg.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(alarmAlertVMIsLightBgUnboxed) {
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
                } else {
                        dirtyFlags |= 0x8L;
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
                }
            }

                // dark text and icons on a light background, light ones otherwise
                alertSnoozeHintTextColor = (alarmAlertVMIsLightBgUnboxed) ? (getColorFromResource(alertSnoozeHint, R.color.black_80)) : (getColorFromResource(alertSnoozeHint, R.color.white_80));
                // Primary text (label, time, slider hint) switches between full black and full
                // white. Secondary text (snooze hint, week, am/pm, date) uses the 80 variants. For
                // example, with isLightBg true, alertLabel gets black and weekDisplay gets
                // black_80.
                alertLabelTextColor = (alarmAlertVMIsLightBgUnboxed) ? (getColorFromResource(alertLabel, R.color.black)) : (getColorFromResource(alertLabel, R.color.white));
                weekDisplayTextColor = (alarmAlertVMIsLightBgUnboxed) ? (getColorFromResource(weekDisplay, R.color.black_80)) : (getColorFromResource(weekDisplay, R.color.white_80));
                // Icons are loaded through AppCompatResources using each view's own context.
                alertSliderIconDrawable = (alarmAlertVMIsLightBgUnboxed) ? (AppCompatResources.getDrawable(alertSliderIcon.getContext(), R.drawable.alert_screen_arrow_black)) : (AppCompatResources.getDrawable(alertSliderIcon.getContext(), R.drawable.alert_screen_arrow));
                amPmTextColor = (alarmAlertVMIsLightBgUnboxed) ? (getColorFromResource(amPm, R.color.black_80)) : (getColorFromResource(amPm, R.color.white_80));
                timeDisplayTextColor = (alarmAlertVMIsLightBgUnboxed) ? (getColorFromResource(timeDisplay, R.color.black)) : (getColorFromResource(timeDisplay, R.color.white));
                // Both ripple images and the snooze button use the same pair of drawables:
                // snooze_bg_black on a light background, snooze_bg otherwise.
                alertSnoozeRipple2Drawable = (alarmAlertVMIsLightBgUnboxed) ? (AppCompatResources.getDrawable(alertSnoozeRipple2.getContext(), R.drawable.snooze_bg_black)) : (AppCompatResources.getDrawable(alertSnoozeRipple2.getContext(), R.drawable.snooze_bg));
                alertSnoozeDrawable = (alarmAlertVMIsLightBgUnboxed) ? (AppCompatResources.getDrawable(alertSnooze.getContext(), R.drawable.snooze_bg_black)) : (AppCompatResources.getDrawable(alertSnooze.getContext(), R.drawable.snooze_bg));
                alertSnoozeRipple1Drawable = (alarmAlertVMIsLightBgUnboxed) ? (AppCompatResources.getDrawable(alertSnoozeRipple1.getContext(), R.drawable.snooze_bg_black)) : (AppCompatResources.getDrawable(alertSnoozeRipple1.getContext(), R.drawable.snooze_bg));
                dateDisplayTextColor = (alarmAlertVMIsLightBgUnboxed) ? (getColorFromResource(dateDisplay, R.color.black_80)) : (getColorFromResource(dateDisplay, R.color.white_80));
                // This makes the same light-or-dark choice, made on the resource id before the
                // single lookup.
                alertSliderHintTextColor = getColorFromResource(alertSliderHint, (alarmAlertVMIsLightBgUnboxed) ? (R.color.black) : (R.color.white));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            this.alertLabel.setTextColor(alertLabelTextColor);
            this.alertSliderHint.setTextColor(alertSliderHintTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.alertSliderIcon, alertSliderIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.alertSnooze, alertSnoozeDrawable);
            this.alertSnoozeHint.setTextColor(alertSnoozeHintTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.alertSnoozeRipple1, alertSnoozeRipple1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.alertSnoozeRipple2, alertSnoozeRipple2Drawable);
            this.amPm.setTextColor(amPmTextColor);
            this.dateDisplay.setTextColor(dateDisplayTextColor);
            this.timeDisplay.setTextColor(timeDisplayTextColor);
            this.weekDisplay.setTextColor(weekDisplayTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
