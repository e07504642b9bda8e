/*
 * Binds one MallClockReChargeVo onto the views of the charge fragment layout. The constructor
 * resolves 19 views from the inflated root, hands the id-carrying ones to FragmentChargeBinding
 * and keeps seven id-less views itself, then schedules a full bind. setMallChargeVo or setVariable
 * stores the value object, registers it for change notifications in local slot 0 and sets dirty
 * bit 0x1, while invalidateAll sets bit 0x2. executeBindings, run once the rebind requested by
 * requestRebind is executed, takes and clears the dirty bits under the instance lock. When either
 * bit is set, it reads every field of the value object and writes them all to the views in one
 * pass.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.sharkman.mall.BR;
import com.mivarex.sharkman.mall.R;

public class FragmentChargeBindingImpl extends FragmentChargeBinding  {

    /**
     * No layouts are included, so this stays null and is passed straight to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to their slot in the bindings array;
     * slots 16 to 18 hold the video view, the charge pager and the loading view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 16);
        sViewsWithIds.put(R.id.vp_charge, 17);
        sViewsWithIds.put(R.id.loading_view, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views that carry bound values but have no id are reachable only through these fields, each
     * filled from its slot in the bindings array; this one shows the spar currency icon.
     */
    @NonNull
    private final android.widget.ImageView mboundView12;
    /**
     * Shows the spar discount price as text, "0" when the value object has no spar info.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Shows the task description, with its own visibility taken from taskDescIsVisible.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Shows the status string, with its own visibility taken from statusStrVisibility.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Shows the toffee currency icon.
     */
    @NonNull
    private final android.widget.ImageView mboundView8;
    /**
     * Shows the toffee discount price as text, "0" when the value object has no toffee info.
     */
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the view tree under root and returns an array of 19 slots, 0 to 18,
     * indexed as in the layout and sViewsWithIds; the private constructor then reads each view
     * from its slot.
     */
    public FragmentChargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentChargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only slot 0, the value object, is watched.
        super(bindingComponent, root, 1
            , (com.mivarex.sharkman.common.widget.GlobalCommonButton) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (com.mivarex.sharkman.common.widget.LoadingView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.mivarex.sharkman.common.widget.videoview.CommonVideoView) bindings[16]
            , (com.mivarex.sharkman.mall.widget.previewviewpager.MallPreviewViewpager) bindings[17]
            );
        // The views were found through their layout tags; those tags are cleared now that each
        // view is held in a field.
        this.btnStatus.setTag(null);
        this.layoutCurrency.setTag(null);
        this.llCurrencySpar.setTag(null);
        this.llCurrencyToffee.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCurrencySparDiscount.setTag(null);
        this.tvCurrencyToffeeDiscount.setTag(null);
        this.tvDesc.setTag(null);
        this.tvLevel.setTag(null);
        this.tvTitle.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass writes every view, even while no value object
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 already lies within the 0x3 mask that
                // executeBindings tests, so an earlier pending bit adds nothing.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending, including the all-ones starting value of
        // mDirtyFlags.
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
        // Only the mallChargeVo variable is handled; any other id returns false and changes
        // nothing. The cast means a value of another type under this id throws ClassCastException.
        if (BR.mallChargeVo == variableId) {
            setMallChargeVo((com.mivarex.sharkman.mall.pojo.MallClockReChargeVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMallChargeVo(@Nullable com.mivarex.sharkman.mall.pojo.MallClockReChargeVo MallChargeVo) {
        // Moves the change listener in slot 0 from the previous value object to this one, so later
        // notifications from the object reach onFieldChange with localFieldId 0.
        updateRegistration(0, MallChargeVo);
        this.mMallChargeVo = MallChargeVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its mallChargeVo property changed, then schedules a
        // rebind.
        notifyPropertyChanged(BR.mallChargeVo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; slot 0 is the only one, so any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeMallChargeVo((com.mivarex.sharkman.mall.pojo.MallClockReChargeVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMallChargeVo(com.mivarex.sharkman.mall.pojo.MallClockReChargeVo MallChargeVo, int fieldId) {
        // Only a whole-object change notification marks the binding dirty; a notification for a
        // single property id returns false and does not refresh the views.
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
            // Taking and clearing the flags inside one lock means a change arriving while views
            // are being written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String mallChargeVoCurrencySparInfoDiscountPrice = null;
        int mallChargeVoCurrencyToffeeVisibility = 0;
        int mallChargeVoDownloadProgress = 0;
        com.mivarex.sharkman.mall.pojo.CurrencyInfoVo mallChargeVoCurrencyToffeeInfo = null;
        com.mivarex.sharkman.mall.pojo.CurrencyInfoVo mallChargeVoCurrencySparInfo = null;
        int mallChargeVoSparDiscountVisibility = 0;
        int mallChargeVoToffeeDiscountVisibility = 0;
        int mallChargeVoCurrencySparVisibility = 0;
        java.lang.String mallChargeVoCurrencySparInfoCurrencyCountInt = null;
        // The value object is read once into a local, so the whole pass uses one instance even if
        // the setter runs meanwhile.
        com.mivarex.sharkman.mall.pojo.MallClockReChargeVo mallChargeVo = mMallChargeVo;
        java.lang.String mallChargeVoGetTaskDesc = null;
        java.lang.String mallChargeVoLabel = null;
        java.lang.String mallChargeVoCurrencyToffeeInfoCurrencyIcon = null;
        int mallChargeVoStatusStrVisibility = 0;
        boolean mallChargeVoGetBtnClickStatus = false;
        java.lang.String mallChargeVoName = null;
        java.lang.String mallChargeVoCurrencySparInfoCurrencyIcon = null;
        java.lang.String mallChargeVoCurrencyToffeeInfoDiscountPrice = null;
        int mallChargeVoTaskDescIsVisible = 0;
        java.lang.String mallChargeVoDescription = null;
        int mallChargeVoBtnTextStatus = 0;
        int mallChargeVoMallStatus = 0;
        int sparDiscountPrice = 0;
        int sparCurrencyCount = 0;
        int toffeeDiscountPrice = 0;
        int toffeeCurrencyCount = 0;
        java.lang.String mallChargeVoCurrencyToffeeInfoCurrencyCountInt = null;
        java.lang.String mallChargeVoStatusStr = null;
        int mallChargeVoCurrencyVisibility = 0;

        // 0x3 covers both the value-changed bit 0x1 and the invalidate-all bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null value object every local keeps its default: ints 0, strings null,
                // click status false. Since 0 equals View.VISIBLE, a null object leaves all bound
                // views visible with empty text and a disabled button.
                if (mallChargeVo != null) {
                    // read mallChargeVo.downloadProgress
                    mallChargeVoDownloadProgress = mallChargeVo.getDownloadProgress();
                    // read mallChargeVo.mallStatus
                    mallChargeVoMallStatus = mallChargeVo.getMallStatus();
                    // read mallChargeVo.description
                    mallChargeVoDescription = mallChargeVo.getDescription();
                    // read mallChargeVo.currencyToffeeVisibility
                    mallChargeVoCurrencyToffeeVisibility = mallChargeVo.getCurrencyToffeeVisibility();
                    // read mallChargeVo.toffeeDiscountVisibility()
                    mallChargeVoToffeeDiscountVisibility = mallChargeVo.toffeeDiscountVisibility();
                    // read mallChargeVo.currencySparInfo
                    mallChargeVoCurrencySparInfo = mallChargeVo.getCurrencySparInfo();
                    // read mallChargeVo.label
                    mallChargeVoLabel = mallChargeVo.getLabel();
                    // read mallChargeVo.currencyVisibility
                    mallChargeVoCurrencyVisibility = mallChargeVo.getCurrencyVisibility();
                    // read mallChargeVo.sparDiscountVisibility()
                    mallChargeVoSparDiscountVisibility = mallChargeVo.sparDiscountVisibility();
                    // read mallChargeVo.currencyToffeeInfo
                    mallChargeVoCurrencyToffeeInfo = mallChargeVo.getCurrencyToffeeInfo();
                    // read mallChargeVo.getTaskDesc
                    mallChargeVoGetTaskDesc = mallChargeVo.getGetTaskDesc();
                    // read mallChargeVo.currencySparVisibility
                    mallChargeVoCurrencySparVisibility = mallChargeVo.getCurrencySparVisibility();
                    // read mallChargeVo.taskDescIsVisible
                    mallChargeVoTaskDescIsVisible = mallChargeVo.getTaskDescIsVisible();
                    // read mallChargeVo.statusStrVisibility
                    mallChargeVoStatusStrVisibility = mallChargeVo.getStatusStrVisibility();
                    // read mallChargeVo.btnTextStatus
                    mallChargeVoBtnTextStatus = mallChargeVo.getBtnTextStatus();
                    // read mallChargeVo.getBtnClickStatus
                    mallChargeVoGetBtnClickStatus = mallChargeVo.getGetBtnClickStatus();
                    // read mallChargeVo.name
                    mallChargeVoName = mallChargeVo.getName();
                    // read mallChargeVo.statusStr
                    mallChargeVoStatusStr = mallChargeVo.getStatusStr();
                }


                // The nested info objects are read only when present; a missing spar or toffee
                // info leaves its price and count at 0 and its icon URL null.
                if (mallChargeVoCurrencySparInfo != null) {
                    // read mallChargeVo.currencySparInfo.discountPrice()
                    sparDiscountPrice = mallChargeVoCurrencySparInfo.discountPrice();
                    // read mallChargeVo.currencySparInfo.currencyCount
                    sparCurrencyCount = mallChargeVoCurrencySparInfo.getCurrencyCount();
                    // read mallChargeVo.currencySparInfo.currencyIcon
                    mallChargeVoCurrencySparInfoCurrencyIcon = mallChargeVoCurrencySparInfo.getCurrencyIcon();
                }


                if (mallChargeVoCurrencyToffeeInfo != null) {
                    // read mallChargeVo.currencyToffeeInfo.currencyCount
                    toffeeCurrencyCount = mallChargeVoCurrencyToffeeInfo.getCurrencyCount();
                    // read mallChargeVo.currencyToffeeInfo.currencyIcon
                    mallChargeVoCurrencyToffeeInfoCurrencyIcon = mallChargeVoCurrencyToffeeInfo.getCurrencyIcon();
                    // read mallChargeVo.currencyToffeeInfo.discountPrice()
                    toffeeDiscountPrice = mallChargeVoCurrencyToffeeInfo.discountPrice();
                }

                // missing currency info is shown as "0"
                mallChargeVoCurrencySparInfoDiscountPrice = java.lang.String.valueOf(sparDiscountPrice);
                // String.valueOf turns each int into text, so a count of 120 becomes "120".
                mallChargeVoCurrencySparInfoCurrencyCountInt = java.lang.String.valueOf(sparCurrencyCount);
                mallChargeVoCurrencyToffeeInfoCurrencyCountInt = java.lang.String.valueOf(toffeeCurrencyCount);
                mallChargeVoCurrencyToffeeInfoDiscountPrice = java.lang.String.valueOf(toffeeDiscountPrice);
        }

        // Every view is written whenever either dirty bit is set; there is no per-field check, so
        // each pass rewrites all views.
        if ((dirtyFlags & 0x3L) != 0) {

            // The same flag drives clickable and enabled, so when it is false the button both
            // ignores taps and shows its disabled state.
            this.btnStatus.setClickable(mallChargeVoGetBtnClickStatus);
            this.btnStatus.setEnabled(mallChargeVoGetBtnClickStatus);
            // The button label is chosen by this mall helper adapter from the mall status, the
            // button text status and the download progress together.
            com.mivarex.sharkman.mall.helper.BindingAdapter.setCommonButtonBtnStr(this.btnStatus, mallChargeVoMallStatus, mallChargeVoBtnTextStatus, mallChargeVoDownloadProgress, null);
            this.layoutCurrency.setVisibility(mallChargeVoCurrencyVisibility);
            this.llCurrencySpar.setVisibility(mallChargeVoCurrencySparVisibility);
            this.llCurrencyToffee.setVisibility(mallChargeVoCurrencyToffeeVisibility);
            // loadImgUrl receives the icon URL, which is null when the matching currency info is
            // absent.
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.mboundView12, mallChargeVoCurrencySparInfoCurrencyIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, mallChargeVoCurrencySparInfoDiscountPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mallChargeVoGetTaskDesc);
            this.mboundView4.setVisibility(mallChargeVoTaskDescIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mallChargeVoStatusStr);
            this.mboundView5.setVisibility(mallChargeVoStatusStrVisibility);
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.mboundView8, mallChargeVoCurrencyToffeeInfoCurrencyIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, mallChargeVoCurrencyToffeeInfoDiscountPrice);
            // The spar "discount" text view shows the currency count, while mboundView13 shows the
            // discount price; the toffee pair below follows the same split.
            this.tvCurrencySparDiscount.setVisibility(mallChargeVoSparDiscountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrencySparDiscount, mallChargeVoCurrencySparInfoCurrencyCountInt);
            this.tvCurrencyToffeeDiscount.setVisibility(mallChargeVoToffeeDiscountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrencyToffeeDiscount, mallChargeVoCurrencyToffeeInfoCurrencyCountInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, mallChargeVoDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, mallChargeVoLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, mallChargeVoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
