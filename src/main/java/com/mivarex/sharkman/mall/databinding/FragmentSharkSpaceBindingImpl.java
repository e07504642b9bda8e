/*
 * Pushes the fields of one MallClockReChargeVo into the views of a data-bound fragment layout. The
 * constructor takes the views that mapBindings found, hands most of them to the base class and
 * keeps the rest in private fields, then marks everything dirty. setMallSpaceVo and observer
 * callbacks set bits in mDirtyFlags under a lock and request a rebind. executeBindings later takes
 * and clears those bits, reads every value from the object once, and writes all of them to the
 * views. Bit 0 stands for the bound object and bit 1 for a full refresh, and either one triggers
 * the same complete pass.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.BR;
import com.mivarex.sharkman.mall.R;

public class FragmentSharkSpaceBindingImpl extends FragmentSharkSpaceBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots after the
        // expression-bound views, which fill slots 0 to 16; the full-screen icon goes to 17 and
        // the pager to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_view_fullscreen, 17);
        sViewsWithIds.put(R.id.vp_space, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bound views kept private to this class, each named after its slot in the bindings array; the
     * base class exposes the other bound views as public fields.
     */
    @NonNull
    private final com.mivarex.sharkman.common.widget.GlobalLoadingImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView9;

    public FragmentSharkSpaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots, 0 through 18, so every index in sViewsWithIds must stay below this count or
        // mapBindings has nowhere to put that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSharkSpaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed-field slots; slot 0 holds the MallClockReChargeVo,
        // matching updateRegistration(0, ...) and case 0 in onFieldChange. Each cast must match
        // the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.mivarex.sharkman.common.widget.GlobalCommonButton) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.mivarex.sharkman.mall.widget.previewviewpager.SpacePreviewViewpager) bindings[18]
            );
        // Clears the tag each bound view carried in the layout so mapBindings could find it, now
        // that the reference is held in a field.
        this.btnStatus.setTag(null);
        this.layoutCurrency.setTag(null);
        this.llCurrencySpar.setTag(null);
        this.llCurrencyToffee.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.mivarex.sharkman.common.widget.GlobalLoadingImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCurrencySparDiscount.setTag(null);
        this.tvCurrencyToffeeDiscount.setTag(null);
        this.tvDesc.setTag(null);
        this.tvLevel.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with the refresh bit and schedules the first
        // executeBindings, so the views get their defaults even before any object is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough here, because executeBindings treats
                // bit 1 alone as reason to rewrite every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from either the object or a full refresh, means executeBindings has not
            // run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the mallSpaceVo id is handled; any other id returns false, so the caller can tell
        // the variable does not belong to this layout. A value of another type fails the cast with
        // ClassCastException.
        if (BR.mallSpaceVo == variableId) {
            setMallSpaceVo((com.mivarex.sharkman.mall.pojo.MallClockReChargeVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMallSpaceVo(@Nullable com.mivarex.sharkman.mall.pojo.MallClockReChargeVo MallSpaceVo) {
        // Moves the change listener in slot 0 from the old object to the new one before the field
        // is replaced; passing null leaves nothing registered.
        updateRegistration(0, MallSpaceVo);
        this.mMallSpaceVo = MallSpaceVo;
        synchronized(this) {
            // Bit 0 records that the bound object changed; it is OR'd in so that a pending refresh
            // bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that its mallSpaceVo property changed; requestRebind
        // then schedules executeBindings rather than running it now.
        notifyPropertyChanged(BR.mallSpaceVo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so every other id falls through and reports
                // no change.
                return onChangeMallSpaceVo((com.mivarex.sharkman.mall.pojo.MallClockReChargeVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMallSpaceVo(com.mivarex.sharkman.mall.pojo.MallClockReChargeVo MallSpaceVo, int fieldId) {
        // Only a change of all properties marks the binding dirty; a notification for a single
        // property returns false and leaves the views as they are.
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
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // being written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when mallSpaceVo is null: null text, visibility 0
        // (View.VISIBLE) and a button that is neither clickable nor enabled.
        java.lang.String name = null;
        int downloadProgress = 0;
        boolean getBtnClickStatus = false;
        int currencyVisibility = 0;
        int toffeeDiscountVisibility = 0;
        int sparDiscountVisibility = 0;
        int btnTextStatus = 0;
        java.util.ArrayList<com.mivarex.sharkman.mall.pojo.CurrencyInfoVo> currencyInfoVoList = null;
        int currencySparVisibility = 0;
        java.lang.String statusStr = null;
        int taskDescIsVisible = 0;
        java.lang.String label = null;
        java.lang.String getTaskDesc = null;
        int mallStatus = 0;
        int currencyToffeeVisibility = 0;
        java.lang.String description = null;
        int statusStrVisibility = 0;
        com.mivarex.sharkman.mall.pojo.MallClockReChargeVo mallSpaceVo = mMallSpaceVo;
        java.lang.String staticBgGet0 = null;
        com.mivarex.sharkman.mall.pojo.CurrencyInfoVo currencyToffeeInfo = null;
        java.lang.String currencyToffeeInfoCurrencyIcon = null;
        int currencyToffeeInfoDiscountPrice = 0;
        java.lang.String currencySparInfoCurrencyIcon = null;
        java.lang.String currencyToffeeInfoDiscountPriceApiReturnString = null;
        int currencyToffeeInfoCurrencyCount = 0;
        java.lang.String currencyToffeeInfoCurrencyCountApiReturnString = null;
        int currencySparInfoDiscountPrice = 0;
        java.lang.String currencySparInfoDiscountPriceApiReturnString = null;
        com.mivarex.sharkman.mall.pojo.CurrencyInfoVo currencySparInfo = null;
        int currencySparInfoCurrencyCount = 0;
        java.lang.String currencySparInfoCurrencyCountApiReturnString = null;
        java.util.ArrayList<java.lang.String> staticBg = null;

        // 0x3 covers bit 0 and bit 1, so either a new object or a full refresh recomputes every
        // value.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each value is read once here; with a null object every local keeps its default.
                if (mallSpaceVo != null) {
                    // read mallSpaceVo.name
                    name = mallSpaceVo.getName();
                    // read mallSpaceVo.downloadProgress
                    downloadProgress = mallSpaceVo.getDownloadProgress();
                    // read mallSpaceVo.getBtnClickStatus
                    getBtnClickStatus = mallSpaceVo.getGetBtnClickStatus();
                    // read mallSpaceVo.currencyVisibility
                    currencyVisibility = mallSpaceVo.getCurrencyVisibility();
                    // read mallSpaceVo.toffeeDiscountVisibility()
                    toffeeDiscountVisibility = mallSpaceVo.toffeeDiscountVisibility();
                    // read mallSpaceVo.sparDiscountVisibility()
                    sparDiscountVisibility = mallSpaceVo.sparDiscountVisibility();
                    // read mallSpaceVo.getBtnTextStatus
                    btnTextStatus = mallSpaceVo.getBtnTextStatus();
                    // read mallSpaceVo.currencyInfoVoList
                    currencyInfoVoList = mallSpaceVo.getCurrencyInfoVoList();
                    // read mallSpaceVo.currencySparVisibility
                    currencySparVisibility = mallSpaceVo.getCurrencySparVisibility();
                    // read mallSpaceVo.statusStr
                    statusStr = mallSpaceVo.getStatusStr();
                    // read mallSpaceVo.taskDescIsVisible
                    taskDescIsVisible = mallSpaceVo.getTaskDescIsVisible();
                    // read mallSpaceVo.label
                    label = mallSpaceVo.getLabel();
                    // read mallSpaceVo.getTaskDesc
                    getTaskDesc = mallSpaceVo.getGetTaskDesc();
                    // read mallSpaceVo.mallStatus
                    mallStatus = mallSpaceVo.getMallStatus();
                    // read mallSpaceVo.currencyToffeeVisibility
                    currencyToffeeVisibility = mallSpaceVo.getCurrencyToffeeVisibility();
                    // read mallSpaceVo.description
                    description = mallSpaceVo.getDescription();
                    // read mallSpaceVo.statusStrVisibility
                    statusStrVisibility = mallSpaceVo.getStatusStrVisibility();
                    // read mallSpaceVo.staticBg
                    staticBg = mallSpaceVo.getStaticBg();
                    // read mallSpaceVo.currencyToffeeInfo
                    currencyToffeeInfo = mallSpaceVo.getCurrencyToffeeInfo();
                    // read mallSpaceVo.currencySparInfo
                    currencySparInfo = mallSpaceVo.getCurrencySparInfo();
                }


                // getFromList yields null for an empty list, so loadImgUrl then receives null
                // instead of the code failing on an index.
                if (staticBg != null) {
                    // read mallSpaceVo.staticBg.get(0), null when out of range
                    staticBgGet0 = getFromList(staticBg, 0);
                }
                // A null currency info leaves the icon null and both numbers at 0.
                if (currencyToffeeInfo != null) {
                    // read mallSpaceVo.currencyToffeeInfo.currencyIcon
                    currencyToffeeInfoCurrencyIcon = currencyToffeeInfo.getCurrencyIcon();
                    // read mallSpaceVo.currencyToffeeInfo.discountPrice()
                    currencyToffeeInfoDiscountPrice = currencyToffeeInfo.discountPrice();
                    // read mallSpaceVo.currencyToffeeInfo.currencyCount
                    currencyToffeeInfoCurrencyCount = currencyToffeeInfo.getCurrencyCount();
                }
                // With a null spar info both numbers stay 0, so String.valueOf below turns each
                // into the text "0" written to mboundView14 and tvCurrencySparDiscount; whether
                // that text is seen depends only on the separate visibility values.
                if (currencySparInfo != null) {
                    // read mallSpaceVo.currencySparInfo.currencyIcon
                    currencySparInfoCurrencyIcon = currencySparInfo.getCurrencyIcon();
                    // read mallSpaceVo.currencySparInfo.discountPrice()
                    currencySparInfoDiscountPrice = currencySparInfo.discountPrice();
                    // read mallSpaceVo.currencySparInfo.currencyCount
                    currencySparInfoCurrencyCount = currencySparInfo.getCurrencyCount();
                }


                // read String.valueOf(mallSpaceVo.currencyToffeeInfo.discountPrice())
                currencyToffeeInfoDiscountPriceApiReturnString = java.lang.String.valueOf(currencyToffeeInfoDiscountPrice);
                // read String.valueOf(mallSpaceVo.currencyToffeeInfo.currencyCount)
                currencyToffeeInfoCurrencyCountApiReturnString = java.lang.String.valueOf(currencyToffeeInfoCurrencyCount);
                // read String.valueOf(mallSpaceVo.currencySparInfo.discountPrice())
                currencySparInfoDiscountPriceApiReturnString = java.lang.String.valueOf(currencySparInfoDiscountPrice);
                // read String.valueOf(mallSpaceVo.currencySparInfo.currencyCount)
                currencySparInfoCurrencyCountApiReturnString = java.lang.String.valueOf(currencySparInfoCurrencyCount);
        }
        // Same mask as above, so the values computed there are always written out together in one
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // Clickable and enabled follow the same flag, so when it is false the button both
            // ignores taps and draws as disabled.
            this.btnStatus.setClickable(getBtnClickStatus);
            this.btnStatus.setEnabled(getBtnClickStatus);
            // The button text is derived from mall status, text status, download progress and the
            // currency list together, so all four are passed on every pass.
            com.mivarex.sharkman.mall.helper.BindingAdapter.setCommonButtonBtnStr(this.btnStatus, mallStatus, btnTextStatus, downloadProgress, currencyInfoVoList);
            this.layoutCurrency.setVisibility(currencyVisibility);
            this.llCurrencySpar.setVisibility(currencySparVisibility);
            this.llCurrencyToffee.setVisibility(currencyToffeeVisibility);
            // The background image is the first entry of staticBg, or null when the list is
            // missing or empty.
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.mboundView1, staticBgGet0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, currencyToffeeInfoDiscountPriceApiReturnString);
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.mboundView13, currencySparInfoCurrencyIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, currencySparInfoDiscountPriceApiReturnString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, getTaskDesc);
            this.mboundView5.setVisibility(taskDescIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, statusStr);
            this.mboundView6.setVisibility(statusStrVisibility);
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.mboundView9, currencyToffeeInfoCurrencyIcon);
            // Each discount view gets its visibility from the object and, separately, the count as
            // text, so the count is written even while the view is hidden.
            this.tvCurrencySparDiscount.setVisibility(sparDiscountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrencySparDiscount, currencySparInfoCurrencyCountApiReturnString);
            this.tvCurrencyToffeeDiscount.setVisibility(toffeeDiscountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrencyToffeeDiscount, currencyToffeeInfoCurrencyCountApiReturnString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, label);
            // Title, level and description are plain strings from the object; a null value leaves
            // the view with empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mallSpaceVo
        flag 1 (0x2L): null
    flag mapping end*/
}
