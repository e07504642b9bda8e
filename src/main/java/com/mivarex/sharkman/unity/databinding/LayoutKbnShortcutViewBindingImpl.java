/*
 * Implements the shortcut layout binding with dirty flags. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind; executeBindings later takes and clears those bits and
 * updates only the views tied to them. The shortcut object is also observed as local field 0, so a
 * whole-object change notification marks it dirty the same way. The constructor maps the inflated
 * tree into an array of views, clears their binding tags and forces a full first pass.
 */
package com.mivarex.sharkman.unity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.unity.BR;
import com.mivarex.sharkman.unity.R;

public class LayoutKbnShortcutViewBindingImpl extends LayoutKbnShortcutViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views without binding expressions to their slots 6 to 13. Slots 0 to 5 come from
     * the layout's binding tags, so the array has 14 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_content, 6);
        sViewsWithIds.put(R.id.tv_status_title, 7);
        sViewsWithIds.put(R.id.tv_status_message, 8);
        sViewsWithIds.put(R.id.iv_status, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.tv_message, 11);
        sViewsWithIds.put(R.id.headset_switch, 12);
        sViewsWithIds.put(R.id.guideline, 13);
    }

    public LayoutKbnShortcutViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the views indexed by slot, which the private
        // constructor passes to the base class by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutKbnShortcutViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (gxd.widget.Switch) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (com.mivarex.sharkman.service.wallpaper.shortcut.CustomShortcutView) bindings[3]
            , (com.mivarex.sharkman.service.wallpaper.shortcut.CustomShortcutView) bindings[2]
            , (com.mivarex.sharkman.service.wallpaper.shortcut.CustomShortcutView) bindings[4]
            , (com.mivarex.sharkman.service.wallpaper.shortcut.CustomShortcutView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing the tags that mapBindings used to find these views leaves their tag free for
        // other use.
        this.content.setTag(null);
        this.headsetContent.setTag(null);
        this.liBusy.setTag(null);
        this.liOnline.setTag(null);
        this.liPleaseInterrupt.setTag(null);
        this.liStealth.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks tested in executeBindings (0x5 and 0x6), so a full
                // invalidation reapplies both the listeners and the selection states.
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
        // Unknown ids return false so callers can tell the variable is not in this layout; a value
        // of the wrong type fails the cast.
        if (BR.onShortcutClick == variableId) {
            setOnShortcutClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.shortcutVo == variableId) {
            setShortcutVo((com.mivarex.sharkman.service.wallpaper.shortcut.LayoutKbnShortcutViewVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnShortcutClick(@Nullable android.view.View.OnClickListener OnShortcutClick) {
        this.mOnShortcutClick = OnShortcutClick;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x6. For flags=0x2, 0x2&0x5=0, so only the listeners are
            // reassigned and the selection states are not reread.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onShortcutClick);
        super.requestRebind();
    }
    public void setShortcutVo(@Nullable com.mivarex.sharkman.service.wallpaper.shortcut.LayoutKbnShortcutViewVo ShortcutVo) {
        // Moves observer slot 0 to the new object before storing it, so changes on a replaced
        // object no longer reach this binding.
        updateRegistration(0, ShortcutVo);
        this.mShortcutVo = ShortcutVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shortcutVo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShortcutVo((com.mivarex.sharkman.service.wallpaper.shortcut.LayoutKbnShortcutViewVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShortcutVo(com.mivarex.sharkman.service.wallpaper.shortcut.LayoutKbnShortcutViewVo ShortcutVo, int fieldId) {
        // Only a BR._all notification marks the object dirty; a change reported for a single
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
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
            // Flags are read and reset under the lock, so a setter running during the rebind sets
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onShortcutClick = mOnShortcutClick;
        com.mivarex.sharkman.service.wallpaper.shortcut.LayoutKbnShortcutViewVo shortcutVo = mShortcutVo;
        boolean shortcutVoBusyContentSelect = false;
        boolean shortcutVoOnlineContentSelect = false;
        boolean shortcutVoStealthContentSelect = false;
        boolean shortcutVoPleaseInterruptContentSelect = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null shortcut object all four flags stay false, so every shortcut is
                // shown unselected.
                if (shortcutVo != null) {
                    // read shortcutVo.busyContentSelect
                    shortcutVoBusyContentSelect = shortcutVo.getBusyContentSelect();
                    // read shortcutVo.onlineContentSelect
                    shortcutVoOnlineContentSelect = shortcutVo.getOnlineContentSelect();
                    // read shortcutVo.stealthContentSelect
                    shortcutVoStealthContentSelect = shortcutVo.getStealthContentSelect();
                    // read shortcutVo.pleaseInterruptContentSelect
                    shortcutVoPleaseInterruptContentSelect = shortcutVo.getPleaseInterruptContentSelect();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The same listener goes to the headset section and all four shortcuts; a null
            // listener clears their handlers.
            this.headsetContent.setOnClickListener(onShortcutClick);
            this.liBusy.setOnClickListener(onShortcutClick);
            this.liOnline.setOnClickListener(onShortcutClick);
            this.liPleaseInterrupt.setOnClickListener(onShortcutClick);
            this.liStealth.setOnClickListener(onShortcutClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.liBusy.setShortcutSelect(shortcutVoBusyContentSelect);
            this.liOnline.setShortcutSelect(shortcutVoOnlineContentSelect);
            this.liPleaseInterrupt.setShortcutSelect(shortcutVoPleaseInterruptContentSelect);
            this.liStealth.setShortcutSelect(shortcutVoStealthContentSelect);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shortcutVo
        flag 1 (0x2L): onShortcutClick
        flag 2 (0x4L): null
    flag mapping end*/
}
