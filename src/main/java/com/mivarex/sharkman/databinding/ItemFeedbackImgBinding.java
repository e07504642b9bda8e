/*
 * Declares the data-binding contract for one feedback-image list item. It exposes the delete and
 * image ImageViews and four bindable values: item position, image model, a View and the adapter.
 * The setters are abstract so the implementing binding can record dirty state and schedule a
 * rebind when a value is stored. Every static inflate and bind overload ends in ViewDataBinding
 * with layout item_feedback_img, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Callers set the variables after getting an instance, and
 * the getters return whatever was last stored.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.setting.feedback.FeedBackImageAdapter;
import com.mivarex.sharkman.setting.feedback.FeedBackImageBean;

public abstract class ItemFeedbackImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImg;

  /**
   * Item index handed back to the adapter's clickImage and clickDelete callbacks when the image or
   * delete icon is tapped.
   */
  @Bindable
  protected int mMItemPosition;

  /**
   * Supplies the file path and file type that drive image loading, the delete icon's visibility
   * and the image padding.
   */
  @Bindable
  protected FeedBackImageBean mMModel;

  @Bindable
  protected View mMView;

  @Bindable
  protected FeedBackImageAdapter mMAdapter;

  protected ItemFeedbackImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, ImageView ivImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivImg = ivImg;
  }

  /**
   * Abstract so the implementation can mark a dirty bit and request a rebind alongside storing the
   * value.
   */
  public abstract void setMItemPosition(int mItemPosition);

  public int getMItemPosition() {
    return this.mMItemPosition;
  }

  public abstract void setMModel(FeedBackImageBean mModel);

  public FeedBackImageBean getMModel() {
    return this.mMModel;
  }

  public abstract void setMView(View mView);

  public View getMView() {
    return this.mMView;
  }

  public abstract void setMAdapter(FeedBackImageAdapter mAdapter);

  public FeedBackImageAdapter getMAdapter() {
    return this.mMAdapter;
  }

  @NonNull
  public static ItemFeedbackImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only supplies layout parameters and the inflated view is
    // left unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemFeedbackImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemFeedbackImgBinding)ViewDataBinding.<ItemFeedbackImgBinding>inflateInternal(inflater, R.layout.item_feedback_img, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeedbackImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemFeedbackImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemFeedbackImgBinding)ViewDataBinding.<ItemFeedbackImgBinding>inflateInternal(inflater, R.layout.item_feedback_img, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from item_feedback_img instead of inflating a new one.
   */
  public static ItemFeedbackImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedbackImgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFeedbackImgBinding)bind(component, view, R.layout.item_feedback_img);
  }
}
