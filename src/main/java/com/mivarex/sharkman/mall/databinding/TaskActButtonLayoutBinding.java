/*
 * Gives typed access to the three id'd views of task_act_button_layout: an ImageView and two
 * TextViews. It creates instances either by inflating that layout or by binding a root that is
 * already inflated. Every inflate and bind path ends in a ViewDataBinding helper that receives
 * R.layout.task_act_button_layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. The view fields are final and
 * only the constructor sets them, so subclasses must supply the views in its parameter order.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

/**
 * Binding for task_act_button_layout: currency icon, balance text and the exchange button.
 */
public abstract class TaskActButtonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvcount;

  @NonNull
  public final TextView btn;

  /**
   * Subclasses pass the views in the order img, tvcount, btn. _localFieldCount goes straight to
   * ViewDataBinding, which sizes its observable-field tracking from it.
   */
  protected TaskActButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView img, TextView tvcount, TextView btn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.tvcount = tvcount;
    this.btn = btn;
  }

  @NonNull
  public static TaskActButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskActButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TaskActButtonLayoutBinding>inflateInternal(inflater, R.layout.task_act_button_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TaskActButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskActButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached. Any layout_
    // attributes on the layout's root produce no LayoutParams until a caller adds the view to a
    // parent.
    return ViewDataBinding.<TaskActButtonLayoutBinding>inflateInternal(inflater, R.layout.task_act_button_layout, null, false, component);
  }

  public static TaskActButtonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskActButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (TaskActButtonLayoutBinding)bind(component, view, R.layout.task_act_button_layout);
  }
}
