/*
 * Implements the CDK entry binding with the same two dirty bits as the other bindings: 0x1 for a
 * new entry and 0x2 for a full invalidation. Unlike them, it does not observe the entry. setCdk
 * never registers it and onFieldChange always returns false, so a change inside the entry shows
 * only after setCdk or invalidateAll is called again. executeBindings reads the thumbnail URL and
 * the name and hands them to the common image adapter and the text adapter.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.sharkman.mall.BR;

public class ItemTaskCdkBindingImpl extends ItemTaskCdkBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemTaskCdkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: the root container at 0, the icon at 1 and the name text at
        // 2, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTaskCdkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 reserves no observed field, because the entry is not watched for
        // changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCdkResource.setTag(null);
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
        if (BR.cdk == variableId) {
            setCdk((com.mivarex.sharkman.pojo.CdkResourceVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCdk(@Nullable com.mivarex.sharkman.pojo.CdkResourceVo Cdk) {
        this.mCdk = Cdk;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cdk);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.sharkman.pojo.CdkResourceVo cdk = mCdk;
        java.lang.String cdkName = null;
        java.lang.String cdkThumbnailUrl = null;

        // Either bit rebinds both views. With a null entry, the URL and name stay null and are
        // still passed to the adapters.
        if ((dirtyFlags & 0x3L) != 0) {



                if (cdk != null) {
                    // read cdk.name
                    cdkName = cdk.getName();
                    // read cdk.thumbnailUrl
                    cdkThumbnailUrl = cdk.getThumbnailUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // loadImage gets null for both of its extra arguments, so only the URL varies from one
            // entry to the next.
            com.mivarex.sharkman.common.util.ImageBindingAdapter.loadImage(this.ivIcon, cdkThumbnailUrl, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCdkResource, cdkName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cdk
        flag 1 (0x2L): null
    flag mapping end*/
}
