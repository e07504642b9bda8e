/*
 * Abstract data-binding type for the guide_layout_talk_view layout, holding its guideNext image
 * and guideTalkTip text as public final fields. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.guide_layout_talk_view, so
 * the data-binding library creates the concrete object from the layout id. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() as the component.
 */
package com.mivarex.sharkman.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.guide.R;

public abstract class GuideLayoutTalkViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView guideNext;

  @NonNull
  public final TextView guideTalkTip;

  /**
   * Subclasses call this with views they have already looked up. _localFieldCount goes straight to
   * ViewDataBinding, which uses it to size its tracking of observed fields.
   */
  protected GuideLayoutTalkViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView guideNext, TextView guideTalkTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideNext = guideNext;
    this.guideTalkTip = guideTalkTip;
  }

  @NonNull
  public static GuideLayoutTalkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static GuideLayoutTalkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout parameters but the inflated view is not
    // added to it.
    return ViewDataBinding.<GuideLayoutTalkViewBinding>inflateInternal(inflater, R.layout.guide_layout_talk_view, root, attachToRoot, component);
  }

  @NonNull
  public static GuideLayoutTalkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static GuideLayoutTalkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view gets no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<GuideLayoutTalkViewBinding>inflateInternal(inflater, R.layout.guide_layout_talk_view, null, false, component);
  }

  public static GuideLayoutTalkViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static GuideLayoutTalkViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for view against this layout id, and the result is cast
    // to this type.
    return (GuideLayoutTalkViewBinding)bind(component, view, R.layout.guide_layout_talk_view);
  }
}
