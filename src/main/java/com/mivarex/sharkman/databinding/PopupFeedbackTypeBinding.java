/*
 * Declares the data-binding base for the feedback type popup: four views, two selectable rows with
 * their labels, and three bindable variables holding the activity, the view model and a view. The
 * variable setters are abstract, so state changes and rebinding are left to the subclass the
 * data-binding library creates for this layout. The static inflate and bind methods all route
 * through ViewDataBinding using the popup_feedback_type layout, with the non-deprecated ones
 * supplying the default binding component.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.setting.feedback.FeedBackActivity;
import com.mivarex.sharkman.setting.feedback.FeedBackViewModel;

public abstract class PopupFeedbackTypeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutBug;

  @NonNull
  public final ConstraintLayout layoutRecommend;

  @NonNull
  public final TextView tvBug;

  @NonNull
  public final TextView tvRecommend;

  @Bindable
  protected FeedBackActivity mMActivity;

  @Bindable
  protected FeedBackViewModel mMData;

  @Bindable
  protected View mMView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass may register;
   * the four views are passed in already located by the subclass.
   */
  protected PopupFeedbackTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutBug, ConstraintLayout layoutRecommend, TextView tvBug,
      TextView tvRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBug = layoutBug;
    this.layoutRecommend = layoutRecommend;
    this.tvBug = tvBug;
    this.tvRecommend = tvRecommend;
  }

  public abstract void setMActivity(@Nullable FeedBackActivity mActivity);

  public abstract void setMData(@Nullable FeedBackViewModel mData);

  public abstract void setMView(@Nullable View mView);

  @Nullable
  public FeedBackViewModel getMData() {
    return mMData;
  }

  @Nullable
  public View getMView() {
    return mMView;
  }

  @Nullable
  public FeedBackActivity getMActivity() {
    return mMActivity;
  }

  @NonNull
  public static PopupFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set through DataBindingUtil, which may be null if none was
    // configured.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding object the library builds for
    // it, cast to this type by the generic argument.
    return ViewDataBinding.<PopupFeedbackTypeBinding>inflateInternal(inflater, R.layout.popup_feedback_type, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<PopupFeedbackTypeBinding>inflateInternal(inflater, R.layout.popup_feedback_type, null, false, component);
  }

  @NonNull
  public static PopupFeedbackTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupFeedbackTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind call returns the binding registered for this layout, so
    // passing a view inflated from a different layout does not produce this type.
    return (PopupFeedbackTypeBinding)bind(component, view, R.layout.popup_feedback_type);
  }
}
