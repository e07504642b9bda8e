/*
 * Declares typed references to the views of the activity_feedback layout, plus two bindable
 * variables: a FeedBackViewModel and the FeedBackActivity that handles clicks. The constructor
 * receives views the subclass has already located and assigns each to a final field once. The
 * getters return the stored variables, while the setters are abstract so that a subclass can store
 * the value and schedule a rebind. The static inflate and bind overloads pass DataBindingUtil's
 * default component to ViewDataBinding's inflateInternal or bind for R.layout.activity_feedback,
 * then cast the result to this type.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.common.widget.CommonRecyclervView;
import com.mivarex.sharkman.setting.feedback.FeedBackActivity;
import com.mivarex.sharkman.setting.feedback.FeedBackViewModel;

import gxd.widget.Toolbar;

/**
 * Every view field is final and non-null, so a layout change that drops one of these views also
 * needs this class and its constructor changed.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ConstraintLayout layoutSelectType;

  @NonNull
  public final EditText mEtContactPhone;

  @NonNull
  public final EditText mEtContactQq;

  @NonNull
  public final EditText mEtContent;

  @NonNull
  public final LinearLayout mLayoutContact;

  @NonNull
  public final ConstraintLayout mLayoutContent;

  @NonNull
  public final CommonRecyclervView mRvFeedbackImg;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView mTvClassification;

  @NonNull
  public final TextView mTvContent;

  @NonNull
  public final TextView mTvEditCount;

  @NonNull
  public final TextView mTvPhone;

  @NonNull
  public final TextView mTvQq;

  @NonNull
  public final TextView mTvSubmit;

  @NonNull
  public final View mViewDivider;

  /**
   * The concrete binding calls this activity's showSelectTypePop when layoutSelectType is clicked,
   * and does nothing while this is null.
   */
  @Bindable
  protected FeedBackActivity mButtonClick;

  /**
   * Source of the contact fields, the content text, the feedback type and the content count shown
   * by the layout; null leaves those views unfilled.
   */
  @Bindable
  protected FeedBackViewModel mMFeedBackModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; it is handed straight
   * to ViewDataBinding.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelect, ConstraintLayout layoutSelectType, EditText mEtContactPhone,
      EditText mEtContactQq, EditText mEtContent, LinearLayout mLayoutContact,
      ConstraintLayout mLayoutContent, CommonRecyclervView mRvFeedbackImg, Toolbar mToolbar,
      TextView mTvClassification, TextView mTvContent, TextView mTvEditCount, TextView mTvPhone,
      TextView mTvQq, TextView mTvSubmit, View mViewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.layoutSelectType = layoutSelectType;
    this.mEtContactPhone = mEtContactPhone;
    this.mEtContactQq = mEtContactQq;
    this.mEtContent = mEtContent;
    this.mLayoutContact = mLayoutContact;
    this.mLayoutContent = mLayoutContent;
    this.mRvFeedbackImg = mRvFeedbackImg;
    this.mToolbar = mToolbar;
    this.mTvClassification = mTvClassification;
    this.mTvContent = mTvContent;
    this.mTvEditCount = mTvEditCount;
    this.mTvPhone = mTvPhone;
    this.mTvQq = mTvQq;
    this.mTvSubmit = mTvSubmit;
    this.mViewDivider = mViewDivider;
  }

  /**
   * Implementations must store the model and mark the dependent bindings dirty, or the views keep
   * showing the previous model.
   */
  public abstract void setMFeedBackModel(@Nullable FeedBackViewModel MFeedBackModel);

  @Nullable
  public FeedBackViewModel getMFeedBackModel() {
    return mMFeedBackModel;
  }

  public abstract void setButtonClick(@Nullable FeedBackActivity ButtonClick);

  @Nullable
  public FeedBackActivity getButtonClick() {
    return mButtonClick;
  }

  /**
   * Inflates without a parent, so attributes that depend on a parent's layout params are not
   * resolved.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is unattached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated view is added to root as well as returned in the
   * binding.
   */
  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an inflated activity_feedback layout, since the result of bind is
   * cast to this type.
   */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
