/*
 * Binds one MallSkinVo to the skin fragment's views. The views are resolved once from the inflated
 * layout, and the bound object is watched for whole-object change notices. On each rebind its
 * texts, prices, icon URLs, visibilities and button state are copied onto the views.
 * setMallSkinVo, a whole-object notice from the object, or invalidateAll each set a bit in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object's lock; when either bit was set, it reads every property once and writes every bound view
 * in one pass, so views never show a mix of old and new values.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.sharkman.mall.BR;
import com.mivarex.sharkman.mall.R;

public class FragmentSkinBindingImpl extends FragmentSkinBinding {

    /**
     * No included layouts are merged into this binding, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression. Each id maps to the slot where mapBindings
     * stores that view, so they fill slots 21 to 27, after the tagged slots 0 to 20.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_model, 21);
        sViewsWithIds.put(R.id.loading_view, 22);
        sViewsWithIds.put(R.id.skin_status, 23);
        sViewsWithIds.put(R.id.vp_skin, 24);
        sViewsWithIds.put(R.id.seekbar_scale, 25);
        sViewsWithIds.put(R.id.iv_scale, 26);
        sViewsWithIds.put(R.id.iv_sound, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Receives the first URL of the object's static list; it shares its visibility with
     * staticSkinImage.
     */
    @NonNull
    private final com.mivarex.sharkman.common.widget.GlobalLoadingImageView staticSkinBgImage;
    /**
     * Shows the toffee currency icon, loaded from a URL by loadImgUrl.
     */
    @NonNull
    private final android.widget.ImageView toffeeIconView;
    /**
     * Shows the toffee discount price as a number string. This view differs from
     * tvCurrencyToffeeDiscount, which shows the toffee count.
     */
    @NonNull
    private final android.widget.TextView toffeePriceText;
    @NonNull
    private final android.widget.ImageView sparIconView;
    @NonNull
    private final android.widget.TextView sparPriceText;
    /**
     * Receives the second URL of the static list, index 1.
     */
    @NonNull
    private final com.mivarex.sharkman.common.widget.GlobalLoadingImageView staticSkinImage;
    @NonNull
    private final android.widget.TextView taskDescText;
    /**
     * Shows the status string, with its own visibility taken from statusStrVisibility.
     */
    @NonNull
    private final android.widget.TextView statusText;

    /**
     * mapBindings walks root and fills a 28-element array, slots 0 to 27, using the layout's
     * binding tags and sViewsWithIds. The private constructor then unpacks that array.
     */
    public FragmentSkinBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentSkinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only one observable is watched: the MallSkinVo
        // at registration slot 0. Each slot is cast to the view type the base class expects, so if
        // a view moves to another slot or changes type in the layout, this line fails with a
        // ClassCastException.
        super(bindingComponent, root, 1
            , (com.mivarex.sharkman.common.widget.GlobalCommonButton) bindings[19]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.mivarex.sharkman.common.widget.LoadingView) bindings[22]
            , (gxd.widget.SeekBar) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.mivarex.sharkman.mall.widget.previewviewpager.MallPreviewViewpager) bindings[24]
            );
        // Clears the marker tag that mapBindings used to locate each bound view, so these views
        // carry a null tag once binding is set up.
        this.btnStatus.setTag(null);
        this.ivSkinImage.setTag(null);
        this.ivSkinVideo.setTag(null);
        this.layoutCurrency.setTag(null);
        this.llCurrencySpar.setTag(null);
        this.llCurrencyToffee.setTag(null);
        this.llSoundScale.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.staticSkinBgImage = (com.mivarex.sharkman.common.widget.GlobalLoadingImageView) bindings[1];
        this.staticSkinBgImage.setTag(null);
        this.toffeeIconView = (android.widget.ImageView) bindings[12];
        this.toffeeIconView.setTag(null);
        this.toffeePriceText = (android.widget.TextView) bindings[13];
        this.toffeePriceText.setTag(null);
        this.sparIconView = (android.widget.ImageView) bindings[16];
        this.sparIconView.setTag(null);
        this.sparPriceText = (android.widget.TextView) bindings[17];
        this.sparPriceText.setTag(null);
        this.staticSkinImage = (com.mivarex.sharkman.common.widget.GlobalLoadingImageView) bindings[2];
        this.staticSkinImage.setTag(null);
        this.taskDescText = (android.widget.TextView) bindings[6];
        this.taskDescText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[9];
        this.statusText.setTag(null);
        this.tvCurrencySparDiscount.setTag(null);
        this.tvCurrencyToffeeDiscount.setTag(null);
        this.tvDesc.setTag(null);
        this.tvLevel.setTag(null);
        this.tvTitle.setTag(null);
        // Links the root view to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the views are bound even before any MallSkinVo is set. With no
        // object, the null defaults in executeBindings apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: bit 0x2 alone is enough, because executeBindings tests
                // the combined mask 0x3 and rebinds everything for either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from the moment any bit is set until executeBindings clears them. It uses the same
        // lock that executeBindings uses to clear the bits.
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
        // Only the mallSkinVo variable id is accepted; any other id returns false, which tells the
        // caller the variable is not part of this layout.
        if (BR.mallSkinVo == variableId) {
            setMallSkinVo((com.mivarex.sharkman.mall.pojo.MallSkinVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMallSkinVo(@Nullable com.mivarex.sharkman.mall.pojo.MallSkinVo MallSkinVo) {
        // Registers first, so listening moves from the old object to the new one (or stops for
        // null) before the field changes. Slot 0 is the id that onFieldChange later receives.
        updateRegistration(0, MallSkinVo);
        this.mMallSkinVo = MallSkinVo;
        synchronized(this) {
            // Bit 0x1 records that the variable itself changed.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that the variable changed, then schedules a rebind
        // instead of binding at once.
        notifyPropertyChanged(BR.mallSkinVo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the registration slot. Only slot 0 is used, so any other id returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMallSkinVo((com.mivarex.sharkman.mall.pojo.MallSkinVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMallSkinVo(com.mivarex.sharkman.mall.pojo.MallSkinVo MallSkinVo, int fieldId) {
        // Only a whole-object notice (BR._all) dirties the binding; a notice naming one property,
        // such as the name, returns false and is ignored. For the views to refresh, the object
        // must report its changes as _all.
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
        // Copies and zeroes the bits in one locked step, so a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults stay in force when the object or a nested value is null: strings null, ints 0,
        // booleans false. Because 0 equals View.VISIBLE, a null object leaves every bound view
        // visible and the button disabled.
        java.lang.String mallSkinVoLevel = null;
        java.lang.String staticSkinBgVoStatic0 = null;
        com.mivarex.sharkman.mall.pojo.CurrencyInfoVo mallSkinVoCurrencySparInfo = null;
        java.lang.String mallSkinVoCurrencySparInfoCurrencyIcon = null;
        int mallSkinVoCurrencySparVisibility = 0;
        int mallSkinVoToffeeDiscountVisibility = 0;
        int mallSkinVoShowVideoDialogIcon = 0;
        int mallSkinVoShowImageDialogIcon = 0;
        java.lang.String mallSkinVoName = null;
        int mallSkinVoShowStaticSkin = 0;
        java.util.ArrayList<com.mivarex.sharkman.mall.pojo.CurrencyInfoVo> mallSkinVoCurrencyInfoVoList = null;
        java.lang.String mallSkinVoGetTaskDesc = null;
        int mallSkinVoMallSkinStatus = 0;
        int mallSkinVoCurrencySparInfoDiscountPrice = 0;
        int mallSkinVoCurrencySparInfoCurrencyCount = 0;
        int mallSkinVoCurrencyToffeeInfoDiscountPrice = 0;
        int mallSkinVoCurrencyToffeeInfoCurrencyCount = 0;
        java.lang.String mallSkinVoCurrencySparInfoDiscountPriceText = null;
        java.lang.String mallSkinVoCurrencySparInfoCurrencyCountText = null;
        java.lang.String mallSkinVoCurrencyToffeeInfoDiscountPriceText = null;
        java.lang.String mallSkinVoCurrencyToffeeInfoCurrencyCountText = null;
        java.lang.String mallSkinVoMallSkinStatusStr = null;
        int mallSkinVoShowModelHandle = 0;
        int mallSkinVoCurrencyVisibility = 0;
        java.util.ArrayList<java.lang.String> mallSkinVoStatic = null;
        boolean mallSkinVoGetBtnClickStatus = false;
        int mallSkinVoStatusStrVisibility = 0;
        java.lang.String staticSkinBgVoStatic1 = null;
        int mallSkinVoToffeeSparVisibility = 0;
        int mallSkinVoTaskDescIsVisible = 0;
        java.lang.String mallSkinVoCurrencyToffeeInfoCurrencyIcon = null;
        int mallSkinVoCurrencyToffeeVisibility = 0;
        int mallSkinVoDownloadProgress = 0;
        // Reads the field once, so the whole pass works on one object even if setMallSkinVo is
        // called again in the meantime.
        com.mivarex.sharkman.mall.pojo.MallSkinVo mallSkinVo = mMallSkinVo;
        int mallSkinVoMallSkinStatusBtnStatus = 0;
        java.lang.String mallSkinVoDescription = null;
        com.mivarex.sharkman.mall.pojo.CurrencyInfoVo mallSkinVoCurrencyToffeeInfo = null;

        // Mask 0x3 combines the variable bit and the invalidate-all bit. Example: flags 0x2 after
        // construction, or 0x1 after setMallSkinVo, both give a nonzero result and a full read.
        if ((dirtyFlags & 0x3L) != 0) {



                // Without an object, every property read is skipped and all nested reads below see
                // null.
                if (mallSkinVo != null) {
                    // read mallSkinVo.level
                    mallSkinVoLevel = mallSkinVo.getLevel();
                    // read mallSkinVo.description
                    mallSkinVoDescription = mallSkinVo.getDescription();
                    // read mallSkinVo.toffeeDiscountVisibility
                    mallSkinVoToffeeDiscountVisibility = mallSkinVo.toffeeDiscountVisibility();
                    // read mallSkinVo.currencyToffeeVisibility
                    mallSkinVoCurrencyToffeeVisibility = mallSkinVo.getCurrencyToffeeVisibility();
                    // read mallSkinVo.mallSkinStatusStr
                    mallSkinVoMallSkinStatusStr = mallSkinVo.getMallSkinStatusStr();
                    // read mallSkinVo.currencySparVisibility
                    mallSkinVoCurrencySparVisibility = mallSkinVo.getCurrencySparVisibility();
                    // read mallSkinVo.showVideoDialogIcon
                    mallSkinVoShowVideoDialogIcon = mallSkinVo.getShowVideoDialogIcon();
                    // read mallSkinVo.downloadProgress
                    mallSkinVoDownloadProgress = mallSkinVo.getDownloadProgress();
                    // read mallSkinVo.name
                    mallSkinVoName = mallSkinVo.getName();
                    // read mallSkinVo.taskDescIsVisible
                    mallSkinVoTaskDescIsVisible = mallSkinVo.getTaskDescIsVisible();
                    // read mallSkinVo.currencyVisibility
                    mallSkinVoCurrencyVisibility = mallSkinVo.getCurrencyVisibility();
                    // read mallSkinVo.toffeeSparVisibility
                    mallSkinVoToffeeSparVisibility = mallSkinVo.toffeeSparVisibility();
                    // read mallSkinVo.currencyInfoVoList
                    mallSkinVoCurrencyInfoVoList = mallSkinVo.getCurrencyInfoVoList();
                    // read mallSkinVo.mallSkinStatus
                    mallSkinVoMallSkinStatus = mallSkinVo.getMallSkinStatus();
                    // read mallSkinVo.showImageDialogIcon
                    mallSkinVoShowImageDialogIcon = mallSkinVo.getShowImageDialogIcon();
                    // read mallSkinVo.currencySparInfo
                    mallSkinVoCurrencySparInfo = mallSkinVo.getCurrencySparInfo();
                    // read mallSkinVo.showModelHandle
                    mallSkinVoShowModelHandle = mallSkinVo.getShowModelHandle();
                    // read mallSkinVo.showStaticSkin
                    mallSkinVoShowStaticSkin = mallSkinVo.getShowStaticSkin();
                    // read mallSkinVo.currencyToffeeInfo
                    mallSkinVoCurrencyToffeeInfo = mallSkinVo.getCurrencyToffeeInfo();
                    // read mallSkinVo.getBtnClickStatus
                    mallSkinVoGetBtnClickStatus = mallSkinVo.getGetBtnClickStatus();
                    // read mallSkinVo.statusStrVisibility
                    mallSkinVoStatusStrVisibility = mallSkinVo.getStatusStrVisibility();
                    // read mallSkinVo.getTaskDesc
                    mallSkinVoGetTaskDesc = mallSkinVo.getGetTaskDesc();
                    // read mallSkinVo.mallSkinStatusBtnStatus
                    mallSkinVoMallSkinStatusBtnStatus = mallSkinVo.getMallSkinStatusBtnStatus();
                    // read mallSkinVo.static
                    mallSkinVoStatic = mallSkinVo.getStatic();
                }



                // Nested currency info is read only when present; otherwise its count and discount
                // price stay 0 and its icon stays null.
                if (mallSkinVoCurrencySparInfo != null) {
                    // read mallSkinVo.currencySparInfo.currencyIcon
                    mallSkinVoCurrencySparInfoCurrencyIcon = mallSkinVoCurrencySparInfo.getCurrencyIcon();
                    // read mallSkinVo.currencySparInfo.discountPrice()
                    mallSkinVoCurrencySparInfoDiscountPrice = mallSkinVoCurrencySparInfo.discountPrice();
                    // read mallSkinVo.currencySparInfo.currencyCount
                    mallSkinVoCurrencySparInfoCurrencyCount = mallSkinVoCurrencySparInfo.getCurrencyCount();
                }
                // The same nested reads for the toffee currency, with the same 0 and null
                // defaults.
                if (mallSkinVoCurrencyToffeeInfo != null) {
                    // read mallSkinVo.currencyToffeeInfo.currencyCount
                    mallSkinVoCurrencyToffeeInfoCurrencyCount = mallSkinVoCurrencyToffeeInfo.getCurrencyCount();
                    // read mallSkinVo.currencyToffeeInfo.discountPrice()
                    mallSkinVoCurrencyToffeeInfoDiscountPrice = mallSkinVoCurrencyToffeeInfo.discountPrice();
                    // read mallSkinVo.currencyToffeeInfo.currencyIcon
                    mallSkinVoCurrencyToffeeInfoCurrencyIcon = mallSkinVoCurrencyToffeeInfo.getCurrencyIcon();
                }
                // The static list supplies two URLs: index 0 for the background image and index 1
                // for the foreground image. getFromList returns null for an index past the end, so
                // a one-element list leaves the foreground URL null.
                if (mallSkinVoStatic != null) {
                    // read getFromList(mallSkinVo.static, 1)
                    staticSkinBgVoStatic1 = getFromList(mallSkinVoStatic, 1);
                    // read getFromList(mallSkinVo.static, 0)
                    staticSkinBgVoStatic0 = getFromList(mallSkinVoStatic, 0);
                }

                // read String.valueOf(mallSkinVo.currencySparInfo.discountPrice())
                mallSkinVoCurrencySparInfoDiscountPriceText = java.lang.String.valueOf(mallSkinVoCurrencySparInfoDiscountPrice);
                // read String.valueOf(mallSkinVo.currencySparInfo.currencyCount)
                mallSkinVoCurrencySparInfoCurrencyCountText = java.lang.String.valueOf(mallSkinVoCurrencySparInfoCurrencyCount);
                // read String.valueOf(mallSkinVo.currencyToffeeInfo.currencyCount)
                mallSkinVoCurrencyToffeeInfoCurrencyCountText = java.lang.String.valueOf(mallSkinVoCurrencyToffeeInfoCurrencyCount);
                // read String.valueOf(mallSkinVo.currencyToffeeInfo.discountPrice())
                mallSkinVoCurrencyToffeeInfoDiscountPriceText = java.lang.String.valueOf(mallSkinVoCurrencyToffeeInfoDiscountPrice);
        }

        // All writes follow all reads. The four count and price texts are always number strings,
        // so a missing currency info shows "0" rather than empty text.
        if ((dirtyFlags & 0x3L) != 0) {

                // Clickable and enabled both follow getBtnClickStatus, so false both disables the
                // button and blocks taps. setSkinButtonBtnStr computes the label from the skin
                // status, button status, download progress, currency list and the whole object.
                this.btnStatus.setClickable(mallSkinVoGetBtnClickStatus);
                this.btnStatus.setEnabled(mallSkinVoGetBtnClickStatus);
                com.mivarex.sharkman.mall.helper.BindingAdapter.setSkinButtonBtnStr(this.btnStatus, mallSkinVoMallSkinStatus, mallSkinVoMallSkinStatusBtnStatus, mallSkinVoDownloadProgress, mallSkinVoCurrencyInfoVoList, mallSkinVo);
                // Visibility getters are passed straight to setVisibility, so they must return
                // View.VISIBLE, INVISIBLE or GONE.
                this.ivSkinImage.setVisibility(mallSkinVoShowImageDialogIcon);
                this.ivSkinVideo.setVisibility(mallSkinVoShowVideoDialogIcon);
                this.layoutCurrency.setVisibility(mallSkinVoCurrencyVisibility);
                this.llCurrencySpar.setVisibility(mallSkinVoCurrencySparVisibility);
                this.llCurrencyToffee.setVisibility(mallSkinVoCurrencyToffeeVisibility);
                this.llSoundScale.setVisibility(mallSkinVoShowModelHandle);
                // The background and foreground static images share showStaticSkin for visibility
                // but take their URLs from list indexes 0 and 1.
                com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.staticSkinBgImage, staticSkinBgVoStatic0);
                this.staticSkinBgImage.setVisibility(mallSkinVoShowStaticSkin);
                // Each currency's icon and discount price go to the icon and price views inside
                // its own currency row.
                com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.toffeeIconView, mallSkinVoCurrencyToffeeInfoCurrencyIcon);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toffeePriceText, mallSkinVoCurrencyToffeeInfoDiscountPriceText);
                com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.sparIconView, mallSkinVoCurrencySparInfoCurrencyIcon);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sparPriceText, mallSkinVoCurrencySparInfoDiscountPriceText);
                com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.staticSkinImage, staticSkinBgVoStatic1);
                this.staticSkinImage.setVisibility(mallSkinVoShowStaticSkin);
                // The task description and status texts each pair their text with a separate
                // visibility value from the object.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taskDescText, mallSkinVoGetTaskDesc);
                this.taskDescText.setVisibility(mallSkinVoTaskDescIsVisible);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, mallSkinVoMallSkinStatusStr);
                this.statusText.setVisibility(mallSkinVoStatusStrVisibility);
                // The spar count text takes its visibility from toffeeSparVisibility, and the
                // toffee count text takes its visibility from toffeeDiscountVisibility.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrencySparDiscount, mallSkinVoCurrencySparInfoCurrencyCountText);
                this.tvCurrencySparDiscount.setVisibility(mallSkinVoToffeeSparVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrencyToffeeDiscount, mallSkinVoCurrencyToffeeInfoCurrencyCountText);
                this.tvCurrencyToffeeDiscount.setVisibility(mallSkinVoToffeeDiscountVisibility);
                // Description, level and name are set as given; null clears the text.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, mallSkinVoDescription);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, mallSkinVoLevel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, mallSkinVoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mallSkinVo
        flag 1 (0x2L): null
    flag mapping end*/
}
