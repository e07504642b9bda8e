/*
 * Keeps the feedback screen's views in step with a FeedBackViewModel, in both directions. Setting
 * a variable, or a change in any of the four observed LiveData objects, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings then takes a snapshot of those bits, re-reads only the
 * values they cover, re-registers the observed LiveData and pushes text and colours into the
 * views. The first pass also installs text watchers that write edits back into the model, and a
 * click callback that forwards to the FeedBackActivity. All access to mDirtyFlags is synchronized
 * on this object, because changes can be flagged while a rebind is pending.
 */
package com.mivarex.sharkman.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.setting.feedback.FeedBackBean;
import com.mivarex.sharkman.setting.feedback.FeedBackViewModel;

/**
 * Implementing Listener lets mCallback1 route clicks back into _internalCallbackOnClick on this
 * instance.
 */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding implements com.mivarex.sharkman.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 7 to 17 of the bindings array; slots 0 to 6 hold the root and the
        // views found by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mToolbar, 7);
        sViewsWithIds.put(R.id.mTvSubmit, 8);
        sViewsWithIds.put(R.id.mLayoutContent, 9);
        sViewsWithIds.put(R.id.mTvClassification, 10);
        sViewsWithIds.put(R.id.iv_select, 11);
        sViewsWithIds.put(R.id.mViewDivider, 12);
        sViewsWithIds.put(R.id.mTvContent, 13);
        sViewsWithIds.put(R.id.mRvFeedbackImg, 14);
        sViewsWithIds.put(R.id.mLayoutContact, 15);
        sViewsWithIds.put(R.id.mTvQq, 16);
        sViewsWithIds.put(R.id.mTvPhone, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Untyped TextView in slot 2 that shows the label for the current feedback type.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener mEtContactPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Fires after the phone EditText's text changes, once the text watcher installed in
        // executeBindings is in place.
        @Override
        public void onChange() {
            // write mEtContactPhone.text back into mFeedBackModel.mFeedBackLiveData.getValue().phoneNumber
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mEtContactPhone);
            // The variable is copied to a local so that the null checks and the write use the same
            // model, even if setMFeedBackModel runs meanwhile.
            FeedBackViewModel mFeedBackModel = mMFeedBackModel;

            if (mFeedBackModel != null) {
                MediatorLiveData<FeedBackBean> mFeedBackModelMFeedBackLiveData = mFeedBackModel.getMFeedBackLiveData();
                if (mFeedBackModelMFeedBackLiveData != null) {
                    FeedBackBean mFeedBackModelMFeedBackLiveDataValue = mFeedBackModelMFeedBackLiveData.getValue();
                    if (mFeedBackModelMFeedBackLiveDataValue != null) {
                        // Mutates the bean held by the LiveData instead of calling setValue, so
                        // the MediatorLiveData is not reassigned and this write alone does not set
                        // dirty bit 0x4.
                        mFeedBackModelMFeedBackLiveDataValue.setPhoneNumber(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Same chain as the phone listener, but for the QQ field; a null model, LiveData or bean
     * discards the edit silently.
     */
    private InverseBindingListener mEtContactQqandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write mEtContactQq.text back into mFeedBackModel.mFeedBackLiveData.getValue().qqNumber
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mEtContactQq);
            FeedBackViewModel mFeedBackModel = mMFeedBackModel;

            if (mFeedBackModel != null) {
                MediatorLiveData<FeedBackBean> mFeedBackModelMFeedBackLiveData = mFeedBackModel.getMFeedBackLiveData();
                if (mFeedBackModelMFeedBackLiveData != null) {
                    FeedBackBean mFeedBackModelMFeedBackLiveDataValue = mFeedBackModelMFeedBackLiveData.getValue();
                    if (mFeedBackModelMFeedBackLiveDataValue != null) {
                        mFeedBackModelMFeedBackLiveDataValue.setQqNumber(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Unlike the contact fields, this edit goes through setValue, so the change comes back through
     * slot 0 and flags 0x1 for a rebind.
     */
    private InverseBindingListener mEtContentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write mEtContent.text back into mFeedBackModel.mEditContentStr
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mEtContent);
            FeedBackViewModel mFeedBackModel = mMFeedBackModel;

            if (mFeedBackModel != null) {
                MutableLiveData<java.lang.String> mFeedBackModelMEditContentStr = mFeedBackModel.getMEditContentStr();
                if (mFeedBackModelMEditContentStr != null) {
                    // LiveData.setValue must run on the main thread; text watchers fire there.
                    mFeedBackModelMEditContentStr.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * 18 is the size of the bindings array: the root, six tagged views and eleven views with ids.
     */
    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots, 0 to 3, which match the cases handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.mivarex.sharkman.common.widget.CommonRecyclervView) bindings[14]
            , (gxd.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[12]
            );
        // Clears the tags that mapBindings used to locate these views, so the views' own tags do
        // not keep those values.
        this.layoutSelectType.setTag(null);
        this.mEtContactPhone.setTag(null);
        this.mEtContactQq.setTag(null);
        this.mEtContent.setTag(null);
        this.mTvEditCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Attaches this binding to the root view, so a later bind or getBinding on the same root
        // finds this binding.
        setRootTag(root);
        // listeners
        mCallback1 = new com.mivarex.sharkman.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass; without it, the views stay empty and no listeners are
        // installed until some variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: the 0x40 bit is included in every group mask used in
                // executeBindings, so this one bit re-runs every block, including the one-off
                // listener setup.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts as all ones and is cleared only in executeBindings, so any bit set since the
            // last pass reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 18 and 7 route to the two setters; any other id returns false, so the
        // caller can tell that this layout does not declare the variable.
        if (18 == variableId) {
            setMFeedBackModel((com.mivarex.sharkman.setting.feedback.FeedBackViewModel) variable);
        }
        else if (7 == variableId) {
            setButtonClick((com.mivarex.sharkman.setting.feedback.FeedBackActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMFeedBackModel(@Nullable com.mivarex.sharkman.setting.feedback.FeedBackViewModel MFeedBackModel) {
        this.mMFeedBackModel = MFeedBackModel;
        synchronized(this) {
            // Bit 0x10 is part of the 0x51, 0x52, 0x54 and 0x58 masks, so a new model re-reads all
            // four LiveData fields and moves their observers to the new instances.
            mDirtyFlags |= 0x10L;
        }
        // Notifies property callbacks registered on this binding before the rebind is scheduled.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setButtonClick(@Nullable com.mivarex.sharkman.setting.feedback.FeedBackActivity ButtonClick) {
        this.mButtonClick = ButtonClick;
        synchronized(this) {
            // Bit 0x20 matches none of the masks in executeBindings; the click handler reads
            // mButtonClick at click time, so no view needs refreshing.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; a true return tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeMFeedBackModelMEditContentStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMFeedBackModelMFeedBackType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeMFeedBackModelMFeedBackLiveData((androidx.lifecycle.MediatorLiveData<com.mivarex.sharkman.setting.feedback.FeedBackBean>) object, fieldId);
            case 3 :
                return onChangeMFeedBackModelMEditContentCount((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMFeedBackModelMEditContentStr(androidx.lifecycle.MutableLiveData<java.lang.String> MFeedBackModelMEditContentStr, int fieldId) {
        // A LiveData registration reports its value changes with fieldId 0; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMFeedBackModelMFeedBackType(androidx.lifecycle.MutableLiveData<java.lang.Integer> MFeedBackModelMFeedBackType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMFeedBackModelMFeedBackLiveData(androidx.lifecycle.MediatorLiveData<com.mivarex.sharkman.setting.feedback.FeedBackBean> MFeedBackModelMFeedBackLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMFeedBackModelMEditContentCount(androidx.lifecycle.MediatorLiveData<java.lang.Integer> MFeedBackModelMEditContentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change flagged while this pass runs
        // sets its bit again and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMFeedBackTypeValue2EqualsIntegerTwo = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> mFeedBackModelMEditContentStr = null;
        // Variables are read once into locals, so every block of this pass sees the same model and
        // click handler.
        com.mivarex.sharkman.setting.feedback.FeedBackViewModel mFeedBackModel = mMFeedBackModel;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMFeedBackTypeValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMFeedBackTypeValue2 = 0;
        androidx.lifecycle.MediatorLiveData<com.mivarex.sharkman.setting.feedback.FeedBackBean> mFeedBackModelMFeedBackLiveData = null;
        java.lang.String mFeedBackModelMEditContentStrGetValue = null;
        java.lang.String tvEditCountAndroidStringFeedbackEditCountMFeedBackModelMEditContentCountGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> mFeedBackModelMEditContentCount = null;
        java.lang.String mFeedBackModelMFeedBackLiveDataPhoneNumber = null;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMEditContentCountGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMEditContentCountGetValue3 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMEditContentCountGetValue3GreaterThanOrEqualToInteger500 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> mFeedBackModelMFeedBackType = null;
        com.mivarex.sharkman.setting.feedback.FeedBackActivity buttonClick = mButtonClick;
        java.lang.String mboundView2AndroidStringAny = null;
        java.lang.String mFeedBackModelMFeedBackLiveDataQqNumber = null;
        int tvEditCountJavaLangBooleanTrueMTvEditCountAndroidColorColor_ff35MTvEditCountAndroidColorWhite_10 = 0;

        // 0x5f combines the four LiveData bits, the model bit 0x10 and the first-pass bit 0x40;
        // only the click-handler bit 0x20 skips all of the value reads.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x51 covers a content change, a model change or the first pass.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (mFeedBackModel != null) {
                        // read mFeedBackModel.mEditContentStr
                        mFeedBackModelMEditContentStr = mFeedBackModel.getMEditContentStr();
                    }
                    // With a null model, this passes null and drops the observer on slot 0;
                    // otherwise it moves the observer to the current LiveData so that later edits
                    // flag 0x1.
                    updateLiveDataRegistration(0, mFeedBackModelMEditContentStr);


                    if (mFeedBackModelMEditContentStr != null) {
                        // read mFeedBackModel.mEditContentStr.getValue()
                        mFeedBackModelMEditContentStrGetValue = mFeedBackModelMEditContentStr.getValue();
                    }
            }
            // 0x52 covers a type change, a model change or the first pass.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (mFeedBackModel != null) {
                        // read mFeedBackModel.mFeedBackType
                        mFeedBackModelMFeedBackType = mFeedBackModel.getMFeedBackType();
                    }
                    updateLiveDataRegistration(1, mFeedBackModelMFeedBackType);


                    if (mFeedBackModelMFeedBackType != null) {
                        // read mFeedBackModel.mFeedBackType.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMFeedBackTypeValue = mFeedBackModelMFeedBackType.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mFeedBackModel.mFeedBackType.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMFeedBackTypeValue2 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMFeedBackTypeValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(mFeedBackModel.mFeedBackType.getValue()) == 2
                    androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMFeedBackTypeValue2EqualsIntegerTwo = (androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMFeedBackTypeValue2) == (2);
                // safeUnbox turns a null type into 0, so for example a missing model, a null
                // LiveData or a null value picks R.string.feedback_option_recommend, and only a
                // value of exactly 2 picks R.string.feedback_option_bug.
                if((dirtyFlags & 0x52L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMFeedBackTypeValue2EqualsIntegerTwo) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mFeedBackModel.mFeedBackType.getValue()) == 2 ? R.string.feedback_option_bug : R.string.feedback_option_recommend
                    mboundView2AndroidStringAny = ((androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMFeedBackTypeValue2) == (2)) ? mboundView2.getResources().getString(R.string.feedback_option_bug) : mboundView2.getResources().getString(R.string.feedback_option_recommend);
            }
            // 0x54 covers a change of the bean LiveData, a model change or the first pass.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (mFeedBackModel != null) {
                        // read mFeedBackModel.mFeedBackLiveData
                        mFeedBackModelMFeedBackLiveData = mFeedBackModel.getMFeedBackLiveData();
                    }
                    updateLiveDataRegistration(2, mFeedBackModelMFeedBackLiveData);


                    if (mFeedBackModelMFeedBackLiveData != null) {
                        // read mFeedBackModel.mFeedBackLiveData.getValue()
                        com.mivarex.sharkman.setting.feedback.FeedBackBean mFeedBackModelMFeedBackLiveDataValue = mFeedBackModelMFeedBackLiveData.getValue();

                        // read mFeedBackModel.mFeedBackLiveData.getValue() != null
                        boolean mFeedBackModelMFeedBackLiveDataValueJavaLangObjectNull = (mFeedBackModelMFeedBackLiveDataValue) != (null);
                        // A null bean leaves both strings null, so the phone and QQ fields are
                        // then set to null text.
                        if (mFeedBackModelMFeedBackLiveDataValueJavaLangObjectNull) {




                            // read mFeedBackModel.mFeedBackLiveData.getValue().getQqNumber()
                            mFeedBackModelMFeedBackLiveDataQqNumber = mFeedBackModelMFeedBackLiveDataValue.getQqNumber();
                            // read mFeedBackModel.mFeedBackLiveData.getValue().getPhoneNumber()
                            mFeedBackModelMFeedBackLiveDataPhoneNumber = mFeedBackModelMFeedBackLiveDataValue.getPhoneNumber();
                        }
                    }
            }
            // 0x58 covers a count change, a model change or the first pass.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (mFeedBackModel != null) {
                        // read mFeedBackModel.mEditContentCount
                        mFeedBackModelMEditContentCount = mFeedBackModel.getMEditContentCount();
                    }
                    updateLiveDataRegistration(3, mFeedBackModelMEditContentCount);


                    if (mFeedBackModelMEditContentCount != null) {
                        // read mFeedBackModel.mEditContentCount.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMEditContentCountGetValue = mFeedBackModelMEditContentCount.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mFeedBackModel.mEditContentCount.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMEditContentCountGetValue3 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMEditContentCountGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(mFeedBackModel.mEditContentCount.getValue()) >= 500
                    androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMEditContentCountGetValue3GreaterThanOrEqualToInteger500 = (androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMEditContentCountGetValue3) >= (500);
                // The colour threshold is inclusive: a count of 499 gives R.color.white_10, while
                // 500 or more gives R.color.color_ff35; a null count unboxes to 0 and so also
                // gives white_10.
                if((dirtyFlags & 0x58L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMEditContentCountGetValue3GreaterThanOrEqualToInteger500) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read mTvEditCount.getResources().getString(R.string.feedback_edit_count, mFeedBackModel.mEditContentCount.getValue())
                    tvEditCountAndroidStringFeedbackEditCountMFeedBackModelMEditContentCountGetValue = mTvEditCount.getResources().getString(R.string.feedback_edit_count, androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMEditContentCountGetValue);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(mFeedBackModel.mEditContentCount.getValue()) >= 500 ? R.color.color_ff35 : R.color.white_10
                    tvEditCountJavaLangBooleanTrueMTvEditCountAndroidColorColor_ff35MTvEditCountAndroidColorWhite_10 = getColorFromResource(mTvEditCount, ((androidxDatabindingViewDataBindingSafeUnboxMFeedBackModelMEditContentCountGetValue3GreaterThanOrEqualToInteger500) ? true : false) ? R.color.color_ff35 : R.color.white_10);
            }
        }
        // Only the first pass attaches the click listener and the three text watchers, so they are
        // installed once per binding and not once per data change.
        if ((dirtyFlags & 0x40L) != 0) {

                this.layoutSelectType.setOnClickListener(mCallback1);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtContactPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEtContactPhoneandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtContactQq, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEtContactQqandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEtContentandroidTextAttrChanged);
        }
        // TextViewBindingAdapter.setText skips text equal to what the view already shows, which
        // stops the write-back from the watchers from resetting the cursor or looping.
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEtContactPhone, mFeedBackModelMFeedBackLiveDataPhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEtContactQq, mFeedBackModelMFeedBackLiveDataQqNumber);
        }
        // After a content edit, the value written by mEtContentandroidTextAttrChanged comes back
        // here and is skipped as unchanged text.
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEtContent, mFeedBackModelMEditContentStrGetValue);
        }
        // The label text and its colour both come from the count values computed under the same
        // 0x58 mask.
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTvEditCount, tvEditCountAndroidStringFeedbackEditCountMFeedBackModelMEditContentCountGetValue);
            this.mTvEditCount.setTextColor(tvEditCountJavaLangBooleanTrueMTvEditCountAndroidColorColor_ff35MTvEditCountAndroidColorWhite_10);
        }
        // Updates the type label from the string chosen earlier in this pass.
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringAny);
        }
    }
    /**
     * sourceId is not checked because mCallback1, created with id 1, is the only click callback in
     * this binding.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // buttonClick != null
        boolean buttonClickJavaLangObjectNull = false;
        // buttonClick
        com.mivarex.sharkman.setting.feedback.FeedBackActivity buttonClick = mButtonClick;



        // mButtonClick is read at click time, so a handler set after the first pass still receives
        // clicks without a rebind.
        buttonClickJavaLangObjectNull = (buttonClick) != (null);
        if (buttonClickJavaLangObjectNull) {




            // A click with no handler set does nothing.
            buttonClick.showSelectTypePop();
        }
    }
    // dirty flag bits: 0x1 mEditContentStr, 0x2 mFeedBackType, 0x4 mFeedBackLiveData,
    // 0x8 mEditContentCount, 0x10 mFeedBackModel, 0x20 buttonClick, 0x40 first binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
