/*
 * Binds one nullable pet item object to the views of a fragment layout: two currency rows with
 * their icons, counts and discount prices, the title, label, description, task text, status text,
 * a background image and a status button. Setting the item, or the item reporting a whole-object
 * change, sets a dirty bit and requests a rebind, and invalidateAll sets a second bit.
 * executeBindings later takes and clears those bits under the instance lock. It then reads every
 * value from the item and its two nested currency objects and writes them all to the views in one
 * pass. mDirtyFlags is the state shared between the setter, the change callback and the binding
 * pass.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.sharkman.mall.BR;
import com.mivarex.sharkman.mall.R;

public class FragmentPetBindingImpl extends FragmentPetBinding {

    /**
     * No included layouts are merged into this binding, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no expressions; each id maps to its slot in the bindings array,
     * indices 17 to 21, so the 22-slot array passed to mapBindings covers indices 0 to 21.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.video_view, 17);
        sViewsWithIds.put(R.id.pet_view, 18);
        sViewsWithIds.put(R.id.iv_voice, 19);
        sViewsWithIds.put(R.id.vp_alarm_clock, 20);
        sViewsWithIds.put(R.id.loading_view, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The views at binding indices 0, 10, 13, 14, 5, 6 and 9 carry expressions but are not passed
     * to the superclass constructor, so only this class holds them.
     */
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

    /**
     * Walks the inflated root once through mapBindings, filling a 22-element array with the views
     * found under root, then hands that array to the private constructor.
     */
    public FragmentPetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count because alarmClockVo is the only observed object, tracked
     * as field 0. Each view with an expression has its tag cleared after mapping, and setRootTag
     * lets the binding be found from root later. invalidateAll at the end makes the first pass
     * write every view even before any item is set.
     */
    private FragmentPetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.mivarex.sharkman.common.widget.GlobalCommonButton) bindings[16]
            , (com.mivarex.sharkman.common.widget.GlobalLoadingImageView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (com.mivarex.sharkman.common.widget.LoadingView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (com.mivarex.sharkman.mall.widget.previewviewpager.MallPreviewViewpager) bindings[20]
            );
        this.btnStatus.setTag(null);
        this.ivBg.setTag(null);
        this.layoutCurrency.setTag(null);
        this.llCurrencySpar.setTag(null);
        this.llCurrencyToffee.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with 0x2 rather than OR-ing it in, which also drops the all-ones
     * value mDirtyFlags starts with. Because 0x2 falls inside the 0x3 mask that executeBindings
     * tests, the next pass rewrites every view even when the item is null.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reads mDirtyFlags under the same lock the setter and callbacks use, and any set bit counts
     * as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the alarmClockVo variable id and returns false for any other, so callers can
     * tell the variable does not belong to this layout. A value of another type under that id
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.alarmClockVo == variableId) {
            setAlarmClockVo((com.mivarex.sharkman.mall.pojo.MallPetVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the change listener from any previous item to this one as local
     * field 0 before the field is replaced, and a null item just drops the registration. Bit 0x1
     * plus requestRebind schedules the view update, while notifyPropertyChanged tells listeners on
     * this binding that the variable itself changed.
     */
    @Override
    public void setAlarmClockVo(@Nullable com.mivarex.sharkman.mall.pojo.MallPetVo AlarmClockVo) {
        updateRegistration(0, AlarmClockVo);
        this.mAlarmClockVo = AlarmClockVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.alarmClockVo);
        super.requestRebind();
    }

    /**
     * Routes change callbacks by local field index; index 0 is the only one handled, and returning
     * false tells the caller no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAlarmClockVo((com.mivarex.sharkman.mall.pojo.MallPetVo) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks the item dirty. A change reported under a
     * single property id returns false and leaves the views as they are until something else
     * triggers a pass.
     */
    private boolean onChangeAlarmClockVo(com.mivarex.sharkman.mall.pojo.MallPetVo AlarmClockVo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags inside the lock, so a change that arrives during this pass
     * sets fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local below keeps its default when the item or a nested currency object is null:
        // null strings, zero ints and false for the click flag. A null item therefore disables the
        // button and, since View.VISIBLE is 0, leaves the visibility-driven views shown.
        com.mivarex.sharkman.mall.pojo.MallPetVo alarmClockVo = mAlarmClockVo;
        java.lang.String alarmClockVoStatusStr = null;
        java.lang.String giftToffeeInfoCurrencyIcon = null;
        int alarmClockVoMallStatus = 0;
        com.mivarex.sharkman.mall.pojo.CurrencyInfoVo giftToffeeInfo = null;
        boolean alarmClockVoGetBtnClickStatus = false;
        java.lang.String alarmClockVoDescription = null;
        com.mivarex.sharkman.mall.pojo.CurrencyInfoVo giftSparInfo = null;
        java.lang.String alarmClockVoGetTaskDesc = null;
        int giftToffeeInfoDiscountPrice = 0;
        java.lang.String alarmClockVoName = null;
        int alarmClockVoBtnTextStatus = 0;
        int giftSparInfoDiscountPrice = 0;
        int giftToffeeInfoDiscountVisibility = 0;
        int giftSparInfoDiscountVisibility = 0;
        int alarmClockVoCurrencyVisibility = 0;
        java.lang.String alarmClockVoGetBg = null;
        int alarmClockVoCurrencySparVisibility = 0;
        int alarmClockVoDownloadProgress = 0;
        int AlarmClockVoStatusStrVisibility = 0;
        int giftToffeeInfoCurrencyCount = 0;
        int giftSparInfoCurrencyCount = 0;
        int alarmClockVoCurrencyToffeeVisibility = 0;
        java.lang.String giftSparInfoDiscountPricestr = null;
        java.lang.String alarmClockVoLabel = null;
        java.lang.String giftSparInfoCurrencyIcon = null;
        java.lang.String ToffeeDiscountPricestr = null;
        java.lang.String ToffeeCountstr = null;
        java.lang.String SparCountstr = null;
        int AlarmClockVoTaskDescIsVisible = 0;

        // Bit 0x1 for a new or changed item and bit 0x2 for invalidateAll lead to the same full
        // read; there is no per-property bit, so every getter runs on each pass.
        if ((dirtyFlags & 0x3L) != 0) {



                if (alarmClockVo != null) {
                    // read alarmClockVo.statusStr
                    alarmClockVoStatusStr = alarmClockVo.getStatusStr();
                    // read alarmClockVo.description
                    alarmClockVoDescription = alarmClockVo.getDescription();
                    // read alarmClockVo.toffeeDiscountVisibility()
                    giftToffeeInfoDiscountVisibility = alarmClockVo.toffeeDiscountVisibility();
                    // read alarmClockVo.taskDescIsVisible
                    AlarmClockVoTaskDescIsVisible = alarmClockVo.getTaskDescIsVisible();
                    // read alarmClockVo.getTaskDesc
                    alarmClockVoGetTaskDesc = alarmClockVo.getGetTaskDesc();
                    // read alarmClockVo.currencyToffeeInfo
                    giftToffeeInfo = alarmClockVo.getCurrencyToffeeInfo();
                    // read alarmClockVo.statusStrVisibility
                    AlarmClockVoStatusStrVisibility = alarmClockVo.getStatusStrVisibility();
                    // read alarmClockVo.currencySparVisibility
                    alarmClockVoCurrencySparVisibility = alarmClockVo.getCurrencySparVisibility();
                    // read alarmClockVo.sparDiscountVisibility()
                    giftSparInfoDiscountVisibility = alarmClockVo.sparDiscountVisibility();
                    // read alarmClockVo.mallStatus
                    alarmClockVoMallStatus = alarmClockVo.getMallStatus();
                    // read alarmClockVo.getBtnClickStatus
                    alarmClockVoGetBtnClickStatus = alarmClockVo.getGetBtnClickStatus();
                    // read alarmClockVo.currencyVisibility
                    alarmClockVoCurrencyVisibility = alarmClockVo.getCurrencyVisibility();
                    // read alarmClockVo.downloadProgress
                    alarmClockVoDownloadProgress = alarmClockVo.getDownloadProgress();
                    // read alarmClockVo.currencySparInfo
                    giftSparInfo = alarmClockVo.getCurrencySparInfo();
                    // read alarmClockVo.name
                    alarmClockVoName = alarmClockVo.getName();
                    // read alarmClockVo.btnTextStatus
                    alarmClockVoBtnTextStatus = alarmClockVo.getBtnTextStatus();
                    // read alarmClockVo.currencyToffeeVisibility
                    alarmClockVoCurrencyToffeeVisibility = alarmClockVo.getCurrencyToffeeVisibility();
                    // read alarmClockVo.label
                    alarmClockVoLabel = alarmClockVo.getLabel();
                    // read alarmClockVo.getBg
                    alarmClockVoGetBg = alarmClockVo.getGetBg();
                }


                // The nested toffee object is read only when present; otherwise its icon stays
                // null and its price and count stay 0.
                if (giftToffeeInfo != null) {
                    // read alarmClockVo.currencyToffeeInfo.currencyIcon
                    giftToffeeInfoCurrencyIcon = giftToffeeInfo.getCurrencyIcon();
                    // read alarmClockVo.currencyToffeeInfo.discountPrice()
                    giftToffeeInfoDiscountPrice = giftToffeeInfo.discountPrice();
                    // read alarmClockVo.currencyToffeeInfo.currencyCount
                    giftToffeeInfoCurrencyCount = giftToffeeInfo.getCurrencyCount();
                }


                // The spar object follows the same rule. String.valueOf after this block turns the
                // ints into text even when the object is missing, so a null spar object gives
                // SparCountstr "0" rather than empty text.
                if (giftSparInfo != null) {
                    // read alarmClockVo.currencySparInfo.currencyCount
                    giftSparInfoCurrencyCount = giftSparInfo.getCurrencyCount();
                    // read alarmClockVo.currencySparInfo.currencyIcon
                    giftSparInfoCurrencyIcon = giftSparInfo.getCurrencyIcon();
                    // read alarmClockVo.currencySparInfo.discountPrice()
                    giftSparInfoDiscountPrice = giftSparInfo.discountPrice();
                }
            // read String.valueOf(alarmClockVo.currencyToffeeInfo.discountPrice())
            ToffeeDiscountPricestr = java.lang.String.valueOf(giftToffeeInfoDiscountPrice);
            // read String.valueOf(alarmClockVo.currencyToffeeInfo.currencyCount)
            ToffeeCountstr = java.lang.String.valueOf(giftToffeeInfoCurrencyCount);
            // read String.valueOf(alarmClockVo.currencySparInfo.currencyCount)
            SparCountstr = java.lang.String.valueOf(giftSparInfoCurrencyCount);
            // read String.valueOf(alarmClockVo.currencySparInfo.discountPrice())
            giftSparInfoDiscountPricestr = java.lang.String.valueOf(giftSparInfoDiscountPrice);
        }
        // Writes every view from the values read above, using the same mask as the read, so a pass
        // with neither bit set changes nothing. mboundView10 gets the toffee discount price and
        // tvCurrencyToffeeDiscount the toffee count, while mboundView14 gets the spar discount
        // price and tvCurrencySparDiscount the spar count.
        if ((dirtyFlags & 0x3L) != 0) {

            // One flag drives both clickability and enabled state, so the button cannot be tapped
            // while it is false.
            this.btnStatus.setClickable(alarmClockVoGetBtnClickStatus);
            this.btnStatus.setEnabled(alarmClockVoGetBtnClickStatus);
            // The button text comes from the mall status, text status and download progress
            // together, with null passed as the last argument.
            com.mivarex.sharkman.mall.helper.BindingAdapter.setCommonButtonBtnStr(this.btnStatus, alarmClockVoMallStatus, alarmClockVoBtnTextStatus, alarmClockVoDownloadProgress, null);
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.ivBg, alarmClockVoGetBg);
            // Each currency container takes its own visibility value straight from the item.
            this.layoutCurrency.setVisibility(alarmClockVoCurrencyVisibility);
            this.llCurrencySpar.setVisibility(alarmClockVoCurrencySparVisibility);
            this.llCurrencyToffee.setVisibility(alarmClockVoCurrencyToffeeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, ToffeeDiscountPricestr);
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.mboundView13, giftSparInfoCurrencyIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, giftSparInfoDiscountPricestr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, alarmClockVoGetTaskDesc);
            // Text and visibility are set separately here, so a visibility of 0 shows the view
            // even when its text is null.
            this.mboundView5.setVisibility(AlarmClockVoTaskDescIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, alarmClockVoStatusStr);
            this.mboundView6.setVisibility(AlarmClockVoStatusStrVisibility);
            com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.mboundView9, giftToffeeInfoCurrencyIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrencySparDiscount, SparCountstr);
            this.tvCurrencySparDiscount.setVisibility(giftSparInfoDiscountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrencyToffeeDiscount, ToffeeCountstr);
            this.tvCurrencyToffeeDiscount.setVisibility(giftToffeeInfoDiscountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, alarmClockVoDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, alarmClockVoLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, alarmClockVoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alarmClockVo
        flag 1 (0x2L): null
    flag mapping end*/
}
