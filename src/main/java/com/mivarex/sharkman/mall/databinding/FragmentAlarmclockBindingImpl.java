/*
 * Copies the values of one MallClockReChargeVo into the views of fragment_alarmclock.
 * setAlarmClockVo, or setVariable with BR.alarmClockVo, stores the object, registers it as
 * observable slot 0, sets dirty bit 0x1 and requests a rebind. A whole-object change notification
 * (BR._all) sets the same bit. executeBindings then takes and clears the dirty flags under the
 * lock, reads each getter once, turns the four currency numbers into strings and writes text,
 * visibility, images and button state. With a null object or null currency info, strings stay
 * null, the counts show "0" and visibilities are 0.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.BR;
import com.mivarex.sharkman.mall.R;

public class FragmentAlarmclockBindingImpl extends FragmentAlarmclockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other binding layouts, so mapBindings gets no include table.
        sIncludes = null;
        // Views that have an id but no expression get fixed slots 17 to 20 in the bindings array;
        // slots 0 to 16 are filled for the root and for views the layout marks for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 17);
        sViewsWithIds.put(R.id.iv_voice, 18);
        sViewsWithIds.put(R.id.vp_alarm_clock, 19);
        sViewsWithIds.put(R.id.loading_view, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bound views without a public field; the suffix is the bindings index, so mboundView10 is
     * bindings[10], which shows the toffee discount price.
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
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the tree from root and fills a 21-slot array, indexes 0 to 20, which the
     * private constructor hands out.
     */
    public FragmentAlarmclockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentAlarmclockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 means one tracked observable, slot 0, used for alarmClockVo. Arguments
        // follow the abstract constructor's order, e.g. btnStatus is bindings[16] and vpAlarmClock
        // bindings[19].
        super(bindingComponent, root, 1
            , (com.mivarex.sharkman.common.widget.GlobalCommonButton) bindings[16]
            , (com.mivarex.sharkman.common.widget.GlobalLoadingImageView) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (com.mivarex.sharkman.common.widget.LoadingView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.mivarex.sharkman.common.widget.videoview.CommonVideoView) bindings[17]
            , (com.mivarex.sharkman.mall.widget.previewviewpager.MallPreviewViewpager) bindings[19]
            );
        // Each bound view's tag is reset to null once the view has been found, so code that reads
        // tags later sees none.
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
        // setRootTag registers this binding on the root view, which lets the root be mapped back
        // to this binding.
        setRootTag(root);
        // Marking everything dirty here makes the first executeBindings write every view, even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: bit 0x2 means rebind everything and replaces the all-ones
                // start value. Since executeBindings tests 0x3, 0x2 & 0x3 = 0x2 is non-zero and
                // forces the full write.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later instead of binding now; executePendingBindings runs
        // it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending; the flags only return to 0 when executeBindings
            // takes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.alarmClockVo is known here; any other id returns false so the caller learns the
        // layout lacks that variable. A wrong object type for this id fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.alarmClockVo == variableId) {
            setAlarmClockVo((com.mivarex.sharkman.mall.pojo.MallClockReChargeVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlarmClockVo(@Nullable com.mivarex.sharkman.mall.pojo.MallClockReChargeVo AlarmClockVo) {
        // Ties the new object to observable slot 0 so its notifications arrive at onFieldChange
        // with localFieldId 0, replacing whatever that slot held before.
        updateRegistration(0, AlarmClockVo);
        this.mAlarmClockVo = AlarmClockVo;
        synchronized(this) {
            // OR sets the variable bit while keeping a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Informs listeners on this binding that the BR.alarmClockVo property now holds a
        // different object.
        notifyPropertyChanged(BR.alarmClockVo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declared a single tracked slot, so any id other than 0 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAlarmClockVo((com.mivarex.sharkman.mall.pojo.MallClockReChargeVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAlarmClockVo(com.mivarex.sharkman.mall.pojo.MallClockReChargeVo AlarmClockVo, int fieldId) {
        // Only a whole-object notification marks the views dirty; a change notified under a single
        // property id returns false and the views keep their old values.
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
        // Taking and zeroing the flags inside the lock means a setter that runs during binding
        // sets a fresh bit and its change is picked up by the next rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive whenever alarmClockVo or one of its currency
        // infos is null.
        java.lang.String alarmClockVoStatusStr = null;
        java.lang.String alarmClockVoDescription = null;
        int alarmClockVoTaskDescIsVisible = 0;
        // Read once into a local so every getter below uses the same object even if the setter
        // runs at the same time.
        com.mivarex.sharkman.mall.pojo.MallClockReChargeVo alarmClockVo = mAlarmClockVo;
        boolean alarmClockVoGetBtnClickStatus = false;
        int alarmClockVoBtnTextStatus = 0;
        com.mivarex.sharkman.mall.pojo.CurrencyInfoVo alarmClockVoCurrencySparInfo = null;
        java.lang.String alarmClockVoGetBg = null;
        int alarmClockVoCurrencySparVisibility = 0;
        int alarmClockVoStatusStrVisibility = 0;
        int alarmClockVoToffeeDiscountVisibility = 0;
        com.mivarex.sharkman.mall.pojo.CurrencyInfoVo alarmClockVoCurrencyToffeeInfo = null;
        java.lang.String alarmClockVoLabel = null;
        int alarmClockVoMallStatus = 0;
        int alarmClockVoSparDiscountVisibility = 0;
        java.lang.String alarmClockVoGetTaskDesc = null;
        int alarmClockVoCurrencyVisibility = 0;
        int alarmClockVoDownloadProgress = 0;
        java.lang.String alarmClockVoName = null;
        int alarmClockVoCurrencyToffeeVisibility = 0;
        java.lang.String currencyToffeeInfoCurrencyCount = null;
        java.lang.String currencyToffeeInfoCurrencyIcon = null;
        java.lang.String currencyToffeeInfoDiscountPrice = null;
        java.lang.String currencySparInfoCurrencyCount = null;
        java.lang.String currencySparInfoCurrencyIcon = null;
        java.lang.String currencySparInfoDiscountPrice = null;

        // 0x3 covers both the variable bit 0x1 and the invalidate bit 0x2; with only one variable,
        // any dirty state recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null object skips all getters, leaving null strings, a false click status and
                // 0 for every int.
                if (alarmClockVo != null) {
                    // read alarmClockVo.statusStr
                    alarmClockVoStatusStr = alarmClockVo.getStatusStr();
                    // read alarmClockVo.description
                    alarmClockVoDescription = alarmClockVo.getDescription();
                    // read alarmClockVo.toffeeDiscountVisibility()
                    alarmClockVoToffeeDiscountVisibility = alarmClockVo.toffeeDiscountVisibility();
                    // read alarmClockVo.taskDescIsVisible
                    alarmClockVoTaskDescIsVisible = alarmClockVo.getTaskDescIsVisible();
                    // read alarmClockVo.getTaskDesc
                    alarmClockVoGetTaskDesc = alarmClockVo.getGetTaskDesc();
                    // read alarmClockVo.currencyToffeeInfo
                    alarmClockVoCurrencyToffeeInfo = alarmClockVo.getCurrencyToffeeInfo();
                    // read alarmClockVo.statusStrVisibility
                    alarmClockVoStatusStrVisibility = alarmClockVo.getStatusStrVisibility();
                    // read alarmClockVo.currencySparVisibility
                    alarmClockVoCurrencySparVisibility = alarmClockVo.getCurrencySparVisibility();
                    // read alarmClockVo.sparDiscountVisibility()
                    alarmClockVoSparDiscountVisibility = alarmClockVo.sparDiscountVisibility();
                    // read alarmClockVo.mallStatus
                    alarmClockVoMallStatus = alarmClockVo.getMallStatus();
                    // read alarmClockVo.getBtnClickStatus
                    alarmClockVoGetBtnClickStatus = alarmClockVo.getGetBtnClickStatus();
                    // read alarmClockVo.currencyVisibility
                    alarmClockVoCurrencyVisibility = alarmClockVo.getCurrencyVisibility();
                    // read alarmClockVo.downloadProgress
                    alarmClockVoDownloadProgress = alarmClockVo.getDownloadProgress();
                    // read alarmClockVo.currencySparInfo
                    alarmClockVoCurrencySparInfo = alarmClockVo.getCurrencySparInfo();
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

            // Counts start at 0, so a missing currency info still produces text: toffee info null
            // gives toffeeDiscountPrice 0, shown as "0".
            int toffeeDiscountPrice = 0;
            int toffeeCurrencyCount = 0;
            if(alarmClockVoCurrencyToffeeInfo != null) {
                // read alarmClockVo.currencyToffeeInfo.getCurrencyIcon()
                currencyToffeeInfoCurrencyIcon = alarmClockVoCurrencyToffeeInfo.getCurrencyIcon();
                // read alarmClockVo.currencyToffeeInfo.discountPrice()
                toffeeDiscountPrice = alarmClockVoCurrencyToffeeInfo.discountPrice();
                // read alarmClockVo.currencyToffeeInfo.getCurrencyCount()
                toffeeCurrencyCount = alarmClockVoCurrencyToffeeInfo.getCurrencyCount();
            }
            int sparCurrencyCount = 0;
            int sparDiscountPrice = 0;
            if(alarmClockVoCurrencySparInfo != null) {
                // read alarmClockVo.currencySparInfo.getCurrencyCount()
                sparCurrencyCount = alarmClockVoCurrencySparInfo.getCurrencyCount();
                // read alarmClockVo.currencySparInfo.getCurrencyIcon()
                currencySparInfoCurrencyIcon = alarmClockVoCurrencySparInfo.getCurrencyIcon();
                // read alarmClockVo.currencySparInfo.discountPrice()
                sparDiscountPrice = alarmClockVoCurrencySparInfo.discountPrice();
            }
            // Ints become text for the TextView adapter, e.g. a spar count of 120 becomes "120".
            currencyToffeeInfoDiscountPrice = java.lang.String.valueOf(toffeeDiscountPrice);
            currencyToffeeInfoCurrencyCount = java.lang.String.valueOf(toffeeCurrencyCount);
            currencySparInfoCurrencyCount = java.lang.String.valueOf(sparCurrencyCount);
            currencySparInfoDiscountPrice = java.lang.String.valueOf(sparDiscountPrice);
        }

        // Same 0x3 test as above: view writes run only after every value has been computed.
        if ((dirtyFlags & 0x3L) != 0) {

            // Clickable and enabled both follow getBtnClickStatus, so false blocks taps and also
            // puts the button into its disabled state.
            this.btnStatus.setClickable(alarmClockVoGetBtnClickStatus);
            this.btnStatus.setEnabled(alarmClockVoGetBtnClickStatus);
                // The button text is chosen from three ints: mall status, text status and download
                // progress; the last argument is passed as null.
                com.mivarex.sharkman.mall.helper.BindingAdapter.setCommonButtonBtnStr(this.btnStatus, alarmClockVoMallStatus, alarmClockVoBtnTextStatus, alarmClockVoDownloadProgress, null);
                // The URL passes through unchanged, including null when there is no object.
                com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.ivBg, alarmClockVoGetBg);
            // These visibility ints come straight from the getters, so they must be View constants
            // such as VISIBLE 0 or GONE 8.
            this.layoutCurrency.setVisibility(alarmClockVoCurrencyVisibility);
            this.llCurrencySpar.setVisibility(alarmClockVoCurrencySparVisibility);
            this.llCurrencyToffee.setVisibility(alarmClockVoCurrencyToffeeVisibility);
                // The toffee discount price goes to mboundView10, while tvCurrencyToffeeDiscount
                // below receives the toffee currency count; the spar pair works the same way with
                // mboundView14.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, currencyToffeeInfoDiscountPrice);
                com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.mboundView13, currencySparInfoCurrencyIcon);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, currencySparInfoDiscountPrice);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, alarmClockVoGetTaskDesc);
            // Task text and its visibility come from separate getters, so the text is written even
            // while the view is hidden.
            this.mboundView5.setVisibility(alarmClockVoTaskDescIsVisible);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, alarmClockVoStatusStr);
            this.mboundView6.setVisibility(alarmClockVoStatusStrVisibility);
                com.mivarex.sharkman.mall.helper.BindingAdapter.loadImgUrl(this.mboundView9, currencyToffeeInfoCurrencyIcon);
            this.tvCurrencySparDiscount.setVisibility(alarmClockVoSparDiscountVisibility);
                // tvCurrencySparDiscount shows the spar currency count and, like its toffee
                // counterpart, is shown or hidden by its own discount visibility getter.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrencySparDiscount, currencySparInfoCurrencyCount);
            this.tvCurrencyToffeeDiscount.setVisibility(alarmClockVoToffeeDiscountVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrencyToffeeDiscount, currencyToffeeInfoCurrencyCount);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, alarmClockVoDescription);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, alarmClockVoLabel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, alarmClockVoName);
        }
    }
}
