/*
 * Binds a WallpaperListPreviewVo to the wallpaper preview item: its imgUrl goes into a
 * GlobalLoadingImageView and its showStatusImg drawable goes into a status ImageView.
 * setWallpaperVo registers the object as observable field 0, stores it, sets dirty bit 0x1 and
 * requests a rebind. When the object fires a change for BR._all, onFieldChange sets the same bit
 * again, so a later executeBindings rereads both values. invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock before touching the views, so changes
 * that arrive during the update schedule another pass instead of being lost.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.BR;

public class ItemWallpaperPreviewBindingImpl extends ItemWallpaperPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundLayout;
    @NonNull
    private final com.mivarex.sharkman.common.widget.GlobalLoadingImageView previewImage;
    @NonNull
    private final android.widget.ImageView statusImage;

    public ItemWallpaperPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bound-view count: slot 0 is the root, slot 1 is the preview image and slot 2 is
        // the status image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemWallpaperPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, and setWallpaperVo registers the bound object in it as
        // slot 0.
        super(bindingComponent, root, 1
        );
        this.boundLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundLayout.setTag(null);
        this.previewImage = (com.mivarex.sharkman.common.widget.GlobalLoadingImageView) bindings[1];
        this.previewImage.setTag(null);
        this.statusImage = (android.widget.ImageView) bindings[2];
        this.statusImage.setTag(null);
        setRootTag(root);
        // Forces a first bind, so both views are set from a null object (null URL and null
        // drawable) until a value arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending 0x1 bit, but 0x2 alone still passes the 0x3
                // check in executeBindings.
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
        if (BR.wallpaperVo == variableId) {
            setWallpaperVo((com.mivarex.sharkman.mall.pojo.WallpaperListPreviewVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWallpaperVo(@Nullable com.mivarex.sharkman.mall.pojo.WallpaperListPreviewVo WallpaperVo) {
        // This moves the change listener from the previous object to the new one, so events from
        // an old object no longer dirty this binding.
        updateRegistration(0, WallpaperVo);
        this.mWallpaperVo = WallpaperVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.wallpaperVo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so every other slot ID falls through and
                // returns false.
                return onChangeWallpaperVo((com.mivarex.sharkman.mall.pojo.WallpaperListPreviewVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWallpaperVo(com.mivarex.sharkman.mall.pojo.WallpaperListPreviewVo WallpaperVo, int fieldId) {
        // Only a whole-object notification marks the binding dirty; a change notification for a
        // single property returns false and causes no rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String wallpaperVoImgUrl = null;
        com.mivarex.sharkman.mall.pojo.WallpaperListPreviewVo wallpaperVo = mWallpaperVo;
        android.graphics.drawable.Drawable wallpaperVoShowStatusImg = null;

        // For example, when the object fires BR._all, the flags become 0x1 and 0x1 & 0x3 is
        // nonzero, so both getters run again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null object both values stay null, and they are still pushed to the views
                // below.
                if (wallpaperVo != null) {
                    // read wallpaperVo.imgUrl
                    wallpaperVoImgUrl = wallpaperVo.getImgUrl();
                    // read wallpaperVo.showStatusImg
                    wallpaperVoShowStatusImg = wallpaperVo.getShowStatusImg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are updated together under one mask, so the status image is reset even
            // when only the URL changed.
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.previewImage, wallpaperVoImgUrl);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusImage, wallpaperVoShowStatusImg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wallpaperVo
        flag 1 (0x2L): null
    flag mapping end*/
}
