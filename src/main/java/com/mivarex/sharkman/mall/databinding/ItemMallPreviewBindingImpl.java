/*
 * Concrete binding for the mall preview item. It locates four views by index: the root container,
 * the cover, the lock icon and a name text with no public field. On each rebind it copies the
 * item's cover URL, status icon and name into them. State flows through mDirtyFlags: setItemVo and
 * invalidateAll set bits under the object lock, requestRebind schedules a pass, and
 * executeBindings takes and clears the bits before pushing values to the adapters. The item is
 * also registered as an observed field, so a whole-object change notification marks it dirty
 * again.
 */
package com.mivarex.sharkman.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.BR;

public class ItemMallPreviewBindingImpl extends ItemMallPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemMallPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills an array of 4 slots. With no id map,
        // every slot comes from the layout's binding tags, which is why slot 3 holds a view with
        // no public field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMallPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.mivarex.sharkman.common.widget.GlobalLoadingImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Each bound view's tag served only to locate it during mapping, so it is reset to null.
        // setRootTag then records this binding on the root view.
        this.ivCover.setTag(null);
        this.ivLock.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Forces an initial pass so the views show the null-item state even before setItemVo is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the whole-layout flag, and executeBindings
                // treats it the same as the item flag through its 0x3 mask.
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
        // Only BR.itemVo is accepted; any other id returns false and changes nothing.
        if (BR.itemVo == variableId) {
            setItemVo((com.mivarex.sharkman.mall.pojo.MallPreviewItemVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemVo(@Nullable com.mivarex.sharkman.mall.pojo.MallPreviewItemVo ItemVo) {
        // Registers the item in local field slot 0, replacing any earlier registration, so the new
        // item's change notifications reach onFieldChange.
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
                // Slot 0 is the only observed field, matching the local field count of 1 passed to
                // the super constructor.
                return onChangeItemVo((com.mivarex.sharkman.mall.pojo.MallPreviewItemVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVo(com.mivarex.sharkman.mall.pojo.MallPreviewItemVo ItemVo, int fieldId) {
        // Only a whole-object notification (BR._all) dirties the item. A notification for a single
        // property returns false and triggers no rebind.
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
            // Reading and clearing the flags in one synchronized block means a setter that runs
            // during this pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cover = null;
        com.mivarex.sharkman.mall.pojo.MallPreviewItemVo itemVo = mItemVo;
        int statusIconItemVo = 0;
        java.lang.String itemVoName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves cover and name null and the status icon 0. The adapters still
                // receive these values, so the views are reset rather than skipped.
                if (itemVo != null) {
                    // read itemVo.cover
                    cover = itemVo.getCover();
                    // read itemVo.statusIcon
                    statusIconItemVo = itemVo.getStatusIcon();
                    // read itemVo.name
                    itemVoName = itemVo.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.ivCover, cover);
            com.mivarex.sharkman.mall.helper.BindingAdapter.setSrcDrawable(this.ivLock, statusIconItemVo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemVoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemVo
        flag 1 (0x2L): null
    flag mapping end*/
}
