/*
 * Abstract data binding for the guide_act_kbn layout, with static factories that either inflate
 * the layout or bind a root that is already inflated. Each overload without a component argument
 * fetches DataBindingUtil's default component and passes it to the deprecated overload that takes
 * it as an Object. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.guide_act_kbn, a layout id that DataBinderMapperImpl maps to GuideActKbnBindingImpl.
 */
package com.mivarex.sharkman.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.guide.R;

public abstract class GuideActKbnBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * GuideActKbnBindingImpl passes 0.
   */
  protected GuideActKbnBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GuideActKbnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static GuideActKbnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GuideActKbnBinding>inflateInternal(inflater, R.layout.guide_act_kbn, root, attachToRoot, component);
  }

  @NonNull
  public static GuideActKbnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static GuideActKbnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the binding comes back detached and the
    // caller must add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<GuideActKbnBinding>inflateInternal(inflater, R.layout.guide_act_kbn, null, false, component);
  }

  public static GuideActKbnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static GuideActKbnBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must carry the tag layout/guide_act_kbn_0, or DataBinderMapperImpl throws
    // IllegalArgumentException.
    return (GuideActKbnBinding)bind(component, view, R.layout.guide_act_kbn);
  }
}
