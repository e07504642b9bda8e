/*
 * Binds the rank reward dialog and loads the icon of a RankRewardVo into ivIcon. setRankRewardVo
 * stores the object, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the bits under the lock and, when either bit is set, reads
 * getIcon() and passes it to BindingAdapter.loadImgUrl. The other three views get no data from the
 * binding.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.BR;
import com.mivarex.sharkman.mall.R;

/**
 * Dirty bits: 0x1 means rankRewardVo was replaced, 0x2 a full invalidate.
 */
public class DialogRankRewardBindingImpl extends DialogRankRewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is not listed here; the casts below show that ivIcon occupies it. The listed ids
        // fill slots 2 to 4, and with the root at slot 0, mapBindings is asked for five slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.btn_know, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogRankRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogRankRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (gxd.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // ivIcon's tag is cleared like the root's; it is the one child view this binding writes
        // to.
        this.ivIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit and drops any pending 0x1. The 0x3 mask in
                // executeBindings still covers this bit, so the icon is reloaded either way.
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
        // Only the rankRewardVo id is accepted. Any other id returns false, and the value is
        // ignored.
        if (BR.rankRewardVo == variableId) {
            setRankRewardVo((com.mivarex.sharkman.pojo.RankRewardVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRankRewardVo(@Nullable com.mivarex.sharkman.pojo.RankRewardVo RankRewardVo) {
        // The field is written before the flag and the rebind request, so the scheduled
        // executeBindings reads the new object. Example: with flags at 0, passing a vo sets them
        // to 0x1, and since 0x1 & 0x3 is nonzero, the next rebind loads vo.getIcon().
        this.mRankRewardVo = RankRewardVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rankRewardVo);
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
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rankRewardVoIcon = null;
        com.mivarex.sharkman.pojo.RankRewardVo rankRewardVo = mRankRewardVo;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null rankRewardVo leaves rankRewardVoIcon null, and loadImgUrl below is still
                // called, with null as the URL.
                if (rankRewardVo != null) {
                    // read rankRewardVo.getIcon()
                    rankRewardVoIcon = rankRewardVo.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.ivIcon, rankRewardVoIcon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rankRewardVo
        flag 1 (0x2L): null
    flag mapping end*/
}
