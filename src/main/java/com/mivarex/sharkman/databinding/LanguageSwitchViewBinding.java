/*
 * Declares typed fields for a two-option switch whose root is a MotionLayout, plus the static
 * factories for R.layout.language_switch_view. The inflate overloads create the tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing tree. Calls without a
 * component pass DataBindingUtil.getDefaultComponent() to the component-taking versions.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mivarex.sharkman.R;

/**
 * Binding for R.layout.language_switch_view: the two language options inside the switch's MotionLayout.
 */
public abstract class LanguageSwitchViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChina;

  @NonNull
  public final ImageView ivJapan;

  @NonNull
  public final MotionLayout languageSwitch;

  /**
   * languageSwitch receives the layout's root, because the subclass passes slot 0 for it; ivChina
   * and ivJapan come from slots 1 and 2.
   */
  protected LanguageSwitchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChina, ImageView ivJapan, MotionLayout languageSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChina = ivChina;
    this.ivJapan = ivJapan;
    this.languageSwitch = languageSwitch;
  }

  @NonNull
  public static LanguageSwitchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LanguageSwitchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root parent may be null; attachToRoot controls whether the switch is added to it.
    return ViewDataBinding.<LanguageSwitchViewBinding>inflateInternal(inflater, R.layout.language_switch_view, root, attachToRoot, component);
  }

  @NonNull
  public static LanguageSwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LanguageSwitchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached tree with no parent.
    return ViewDataBinding.<LanguageSwitchViewBinding>inflateInternal(inflater, R.layout.language_switch_view, null, false, component);
  }

  public static LanguageSwitchViewBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LanguageSwitchViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes a view from language_switch_view.
    return (LanguageSwitchViewBinding)bind(component, view, R.layout.language_switch_view);
  }
}
