/*
 * Binds a RewardsVo to a reward item layout, which has a ConstraintLayout root and one ImageView,
 * and loads the reward's thumbnail URL into that image. Calling setReward, or setVariable with
 * BR.reward, stores the object, sets dirty bit 0x1 and asks for a rebind. invalidateAll resets the
 * flags to bit 0x2. executeBindings takes and clears the flags under the instance lock, then reads
 * thumbnailUrl and calls ImageBindingAdapter.loadImage when either bit is set. Changes made inside
 * a RewardsVo after it is set are not tracked, because no local fields are registered and
 * onFieldChange returns false; only a new setReward call reloads the image.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.BR;

public class ItemTaskRewardBindingImpl extends ItemTaskRewardBinding {

    /**
     * With both tables null, mapBindings finds the views only through their binding tags, not
     * through extra ID lookups.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundLayout;
    @NonNull
    private final android.widget.ImageView rewardImage;

    public ItemTaskRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the bound-view count: slot 0 of the resulting array is the root layout and slot 1
        // is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemTaskRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is registered for change callbacks.
        super(bindingComponent, root, 0
        );
        this.boundLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.boundLayout.setTag(null);
        this.rewardImage = (android.widget.ImageView) bindings[1];
        this.rewardImage.setTag(null);
        setRootTag(root);
        // Forces a first bind, so loadImage runs with a null URL even if setReward is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending reward bit is dropped; the 0x3 mask
                // in executeBindings still triggers on 0x2 alone.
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
        // Any other ID returns false, which tells the caller the variable does not belong to this
        // layout.
        if (BR.reward == variableId) {
            setReward((com.mivarex.sharkman.pojo.RewardsVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReward(@Nullable com.mivarex.sharkman.pojo.RewardsVo Reward) {
        this.mReward = Reward;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reward);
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
        java.lang.String rewardThumbnailUrl = null;
        com.mivarex.sharkman.pojo.RewardsVo reward = mReward;

        // 0x3 covers both bits; after setReward the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // the URL is read again.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null reward leaves the URL null, and that null is still passed to loadImage.
                if (reward != null) {
                    // read reward.thumbnailUrl
                    rewardThumbnailUrl = reward.getThumbnailUrl();
                }
        }
        // This uses the same 0x3 mask as the read above, so the image is reloaded exactly when the
        // URL was recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // read ImageBindingAdapter.loadImage(imageView, url, null, null)
                com.mivarex.sharkman.common.util.ImageBindingAdapter.loadImage(this.rewardImage, rewardThumbnailUrl, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reward
        flag 1 (0x2L): null
    flag mapping end*/
}
