/*
 * Fills a coupon row from a CouponItem: the icon loads from its URL, and the name, count and
 * expiry strings go to three text views. setCouponVo and invalidateAll set dirty bits and request
 * a rebind. executeBindings takes and clears the bits under the object lock, reads the four values
 * once and writes them to the views. The status image is only located by id and is never written
 * here.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.BR;
import com.mivarex.sharkman.mall.R;

/**
 * Dirty bits: 0x1 means couponVo was replaced, 0x2 a full invalidate.
 */
public class ItemCouponBindingImpl extends ItemCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the status image lacks a binding tag, so it is found by id at slot 5; the other
        // views sit at slots 1 to 4.
        sViewsWithIds.put(R.id.iv_status, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root at 0, icon 1, name 2, count 3, expiry 4, status 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor takes icon, status, count, expiry, name in that order, so the
        // slots are passed as 1, 5, 3, 4, 2; swapping them would put text in the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (gxd.widget.TextView) bindings[3]
            , (gxd.widget.TextView) bindings[4]
            , (gxd.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // ivStatus is not cleared here because it was found by id, not by tag.
        this.ivIcon.setTag(null);
        this.tvName.setTag(null);
        this.tvCount.setTag(null);
        this.tvExpire.setTag(null);
        setRootTag(root);
        // A full bind is pending from construction, so a row shows cleared texts even when no
        // coupon is set.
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
        // Any other id returns false and stores nothing.
        if (BR.couponVo == variableId) {
            setCouponVo((com.mivarex.sharkman.datasource.protocol.CouponDto.CouponItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCouponVo(@Nullable com.mivarex.sharkman.datasource.protocol.CouponDto.CouponItem CouponVo) {
        this.mCouponVo = CouponVo;
        synchronized(this) {
            // OR keeps a pending full-invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.couponVo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits in one locked step means a setter called during the pass
            // sets a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String couponVoIcon = null;
        java.lang.String couponVoName = null;
        java.lang.String couponVoCountStr = null;
        java.lang.String couponVoExpireStr = null;
        com.mivarex.sharkman.datasource.protocol.CouponDto.CouponItem couponVo = mCouponVo;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null coupon leaves all four values null, so the icon is loaded with a null URL
                // and the three texts are set to null.
                if (couponVo != null) {
                    // read couponVo.getIcon()
                    couponVoIcon = couponVo.getIcon();
                    // read couponVo.getName()
                    couponVoName = couponVo.getName();
                    // read couponVo.countStr()
                    couponVoCountStr = couponVo.countStr();
                    // read couponVo.expireStr()
                    couponVoExpireStr = couponVo.expireStr();
                }
        }
        // Bit 0x1 from the setter and bit 0x2 from invalidateAll both pass the 0x3 mask; with
        // flags 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.ivIcon, couponVoIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, couponVoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, couponVoCountStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpire, couponVoExpireStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): couponVo
        flag 1 (0x2L): null
    flag mapping end*/
}
