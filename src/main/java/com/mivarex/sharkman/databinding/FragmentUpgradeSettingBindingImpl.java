/*
 * Concrete binding for the upgrade-setting screen, which finds its views and pushes the click
 * listener onto eight row layouts. A static table maps view ids to slots in a 34-entry array
 * filled by mapBindings, and the private constructor hands those slots to the base class in its
 * parameter order. Changes are tracked in a dirty-flag word where bit 0x1 means the listener
 * changed and bit 0x2 means everything is invalid. setOnclick and invalidateAll set bits and
 * request a rebind. executeBindings later snapshots and clears the flags, then assigns the
 * listener when either bit was set.
 */
package com.mivarex.sharkman.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.sharkman.R;

public class FragmentUpgradeSettingBindingImpl extends FragmentUpgradeSettingBinding {

    /**
     * This is null because the layout has no include tags, so mapBindings has no nested bindings
     * to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 9 to 33 are found by view id. Slots 0 to 8 are absent here; they hold the root and
        // the eight row layouts whose tags are cleared in the constructor. For example,
        // R.id.item_auto_upgrade maps to slot 28, which becomes the first view argument,
        // itemAutoUpgrade.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_account_and_security_setting, 9);
        sViewsWithIds.put(R.id.item_change_phone, 10);
        sViewsWithIds.put(R.id.item_sound_setting, 11);
        sViewsWithIds.put(R.id.item_frame_rate_lock, 12);
        sViewsWithIds.put(R.id.layout_touch_response, 13);
        sViewsWithIds.put(R.id.item_touch_response, 14);
        sViewsWithIds.put(R.id.layout_gravity_sensor, 15);
        sViewsWithIds.put(R.id.item_gravity_sensor, 16);
        sViewsWithIds.put(R.id.layout_link_action, 17);
        sViewsWithIds.put(R.id.item_link_action, 18);
        sViewsWithIds.put(R.id.layout_finger_follow_reaction, 19);
        sViewsWithIds.put(R.id.item_finger_follow_reaction, 20);
        sViewsWithIds.put(R.id.layout_random_behavior, 21);
        sViewsWithIds.put(R.id.item_random_behavior, 22);
        sViewsWithIds.put(R.id.item_weather, 23);
        sViewsWithIds.put(R.id.ll_contact_us, 24);
        sViewsWithIds.put(R.id.item_feedback, 25);
        sViewsWithIds.put(R.id.item_privacy_and_agreement, 26);
        sViewsWithIds.put(R.id.layout_auto_upgrade, 27);
        sViewsWithIds.put(R.id.item_auto_upgrade, 28);
        sViewsWithIds.put(R.id.item_check_version, 29);
        sViewsWithIds.put(R.id.ll_logout, 30);
        sViewsWithIds.put(R.id.layout_cancellation, 31);
        sViewsWithIds.put(R.id.item_cancellation, 32);
        sViewsWithIds.put(R.id.item_logout, 33);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentUpgradeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array size and must exceed the highest slot index, which is 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentUpgradeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked. Slots 1 to 8 go to
        // layoutChangePhone, layoutSoundSetting, layoutFrameRateLock, layoutWeather,
        // layoutContactUs, layoutPrivacyAndAgreement, layoutCheckVersion and layoutLogout.
        super(bindingComponent, root, 0
            , (gxd.widget.ItemView) bindings[28]
            , (gxd.widget.ItemView) bindings[32]
            , (gxd.widget.ItemView) bindings[10]
            , (gxd.widget.ItemView) bindings[29]
            , (gxd.widget.ItemView) bindings[25]
            , (gxd.widget.ItemView) bindings[20]
            , (gxd.widget.ItemView) bindings[12]
            , (gxd.widget.ItemView) bindings[16]
            , (gxd.widget.ItemView) bindings[18]
            , (android.widget.Button) bindings[33]
            , (gxd.widget.ItemView) bindings[26]
            , (gxd.widget.ItemView) bindings[22]
            , (gxd.widget.ItemView) bindings[11]
            , (gxd.widget.ItemView) bindings[14]
            , (gxd.widget.ItemView) bindings[23]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[30]
            );
        // These eight views, and the root below, are the ones without entries in sViewsWithIds.
        // Their tags are reset to null once they sit in the bindings array.
        this.layoutChangePhone.setTag(null);
        this.layoutCheckVersion.setTag(null);
        this.layoutContactUs.setTag(null);
        this.layoutFrameRateLock.setTag(null);
        this.layoutLogout.setTag(null);
        this.layoutPrivacyAndAgreement.setTag(null);
        this.layoutSoundSetting.setTag(null);
        this.layoutWeather.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets bit 0x2, so the first binding pass assigns the listener even if setOnclick is
        // never called. In that case the rows get a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs the flags. A pending 0x1 is lost, which is
                // harmless because the 0x3 mask in executeBindings covers both bits.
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

    /**
     * Only variable id 27 is accepted; any other id returns false. A value of the wrong type makes
     * the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the generated id of the "onclick" variable
        if (27 == variableId) {
            setOnclick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnclick(@Nullable android.view.View.OnClickListener Onclick) {
        // The field is written before the flag, so the binding pass that sees bit 0x1 also sees
        // the new listener.
        this.mOnclick = Onclick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable "onclick" property are told first, and then a rebind is
        // scheduled to apply the listener to the views.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false because the binding registers no observable local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setOnclick that arrives during the
        // pass sets a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onclick = mOnclick;
        // Both bits share one action. For example, flags of 0x1 after setOnclick, or 0x2 after
        // invalidateAll, each give a non-zero result with 0x3 and rebind all eight rows.
        if ((dirtyFlags & 0x3L) != 0) {

            this.layoutChangePhone.setOnClickListener(onclick);
            this.layoutCheckVersion.setOnClickListener(onclick);
            this.layoutContactUs.setOnClickListener(onclick);
            this.layoutFrameRateLock.setOnClickListener(onclick);
            this.layoutLogout.setOnClickListener(onclick);
            this.layoutPrivacyAndAgreement.setOnClickListener(onclick);
            this.layoutSoundSetting.setOnClickListener(onclick);
            this.layoutWeather.setOnClickListener(onclick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onclick
        flag 1 (0x2L): null
    flag mapping end*/
}
