/*
 * Implements the preview tile binding with two dirty bits: 0x1 marks a new or changed item and 0x2
 * marks a full invalidation. setItemVo and whole-object change events from the observed item set
 * bits and request a rebind. executeBindings later takes and clears the flags under the object
 * lock. If either bit is set, it reads the cover URL and status icon from the item and pushes them
 * to the two image views through the mall BindingAdapter. The constructor calls invalidateAll, so
 * the first pass binds even before any item is set.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.sharkman.mall.BR;
import com.mivarex.sharkman.mall.pojo.MallPreviewItemVo;

public class ItemSpacePreviewBindingImpl extends ItemSpacePreviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemSpacePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: slot 0 is the root container, slot 1 the cover and slot 2
        // the lock icon, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSpacePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.mivarex.sharkman.common.widget.GlobalLoadingImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to locate these views; setRootTag then ties this
        // binding to the root view.
        this.ivCover.setTag(null);
        this.ivLock.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.itemVo == variableId) {
            setItemVo((com.mivarex.sharkman.mall.pojo.MallPreviewItemVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemVo(@Nullable com.mivarex.sharkman.mall.pojo.MallPreviewItemVo ItemVo) {
        // Registers the item as observed local field 0, replacing any earlier one, so that its
        // change events reach onFieldChange.
        updateRegistration(0, ItemVo);
        this.mItemVo = ItemVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemVo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemVo((com.mivarex.sharkman.mall.pojo.MallPreviewItemVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVo(MallPreviewItemVo ItemVo, int fieldId) {
        // Only a whole-object change (BR._all) marks the item dirty; a notice for a single
        // property returns false and schedules nothing.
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
        com.mivarex.sharkman.mall.pojo.MallPreviewItemVo itemVo = mItemVo;
        java.lang.String itemVoCover = null;
        int itemVoStatusIcon4Space = 0;

        // Mask 0x3 covers both bits, so a new item and invalidateAll bind the same way. For
        // example, invalidateAll leaves 0x2, setItemVo raises it to 0x3, and one pass binds both
        // views. With a null item the cover stays null and the icon id stays 0, and both are still
        // passed to the adapters.
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemVo != null) {
                    // read itemVo.statusIcon4Space
                    itemVoStatusIcon4Space = itemVo.getStatusIcon4Space();
                    // read itemVo.cover
                    itemVoCover = itemVo.getCover();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.ivCover, itemVoCover);
            com.mivarex.sharkman.mall.helper.BindingAdapter.setSrcDrawable(this.ivLock, itemVoStatusIcon4Space);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemVo
        flag 1 (0x2L): null
    flag mapping end*/
}
