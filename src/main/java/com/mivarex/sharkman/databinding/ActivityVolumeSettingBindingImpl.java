/*
 * Binds the volume settings layout to a VolumnSettingVo: ivMuteStatus shows the object's imgSrc
 * drawable and seekBar shows its volume. setVolumnSettingVo registers the object as observed field
 * 0, sets dirty flag 0x1 and schedules a rebind. A whole-object change notification sets the same
 * flag through onFieldChange. executeBindings snapshots and clears the flags under the object's
 * lock, reads the two properties, and pushes them into the views through the standard binding
 * adapters.
 */
package com.mivarex.sharkman.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

public class ActivityVolumeSettingBindingImpl extends ActivityVolumeSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the five views without bound expressions are listed; ivMuteStatus in slot 1 and
        // seekBar in slot 2 are filled by mapBindings from the layout's binding tags instead.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ll_switch_mute, 4);
        sViewsWithIds.put(R.id.layout_mute_switch, 5);
        sViewsWithIds.put(R.id.item_mute, 6);
        sViewsWithIds.put(R.id.layout_volume_progress, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVolumeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold the root, the two tag-located views and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityVolumeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the VolumnSettingVo registered as
        // field 0.
        super(bindingComponent, root, 1
            , (gxd.widget.ItemView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.SeekBar) bindings[2]
            , (gxd.widget.Toolbar) bindings[3]
            );
        // Clears the tags on the tag-located views and the root once mapBindings has used them.
        this.ivMuteStatus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag. executeBindings tests the mask 0x3, so this flag
                // alone re-reads the variable: 0x2 & 0x3 is 0x2, which is nonzero.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 36 is the binding id of volumnSettingVo
            if (36 == variableId) {
                setVolumnSettingVo((com.mivarex.sharkman.setting.volumesetting.VolumnSettingVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVolumnSettingVo(@Nullable com.mivarex.sharkman.setting.volumesetting.VolumnSettingVo VolumnSettingVo) {
        // Registers the new object as field 0 so that its change notifications reach
        // onFieldChange.
        updateRegistration(0, VolumnSettingVo);
        this.mVolumnSettingVo = VolumnSettingVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that the property with id 36 changed, then schedules
        // the rebind.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVolumnSettingVo((com.mivarex.sharkman.setting.volumesetting.VolumnSettingVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVolumnSettingVo(com.mivarex.sharkman.setting.volumesetting.VolumnSettingVo VolumnSettingVo, int fieldId) {
        // Field id 0 is the all-properties id, so only a notification for the whole object marks
        // the binding dirty; a notification for one named property returns false and changes
        // nothing.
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
            // Taking and clearing the flags under the lock means a change during binding sets new
            // flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.sharkman.setting.volumesetting.VolumnSettingVo volumnSettingVo = mVolumnSettingVo;
        android.graphics.drawable.Drawable volumnSettingVoImgSrc = null;
        int volumnSettingVoVolume = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null variable, the drawable stays null and the volume stays 0, so the
                // image is cleared and the SeekBar progress is set to 0.
                if (volumnSettingVo != null) {
                    // read volumnSettingVo.imgSrc
                    volumnSettingVoImgSrc = volumnSettingVo.getImgSrc();
                    // read volumnSettingVo.volume
                    volumnSettingVoVolume = volumnSettingVo.getVolume();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivMuteStatus, volumnSettingVoImgSrc);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, volumnSettingVoVolume);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): volumnSettingVo
        flag 1 (0x2L): null
    flag mapping end*/
}
