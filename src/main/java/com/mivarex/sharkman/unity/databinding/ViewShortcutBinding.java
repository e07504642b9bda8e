/*
 * Holds the icon and text views of the view_shortcut layout for code that fills in a shortcut.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.view_shortcut, and
 * bind ends in the library's bind with the same layout id; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.mivarex.sharkman.unity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.unity.R;

/**
 * Binding for the view_shortcut layout: the icon and label of one CustomShortcutView. It has no
 * bindable variable.
 */
public abstract class ViewShortcutBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; both view fields are final and marked non-null.
   */
  @NonNull
  public final ImageView shortcutIcon;

  @NonNull
  public final TextView shortcutText;

  /**
   * Called by the concrete subclass with the root view and the icon and text views it looked up.
   */
  protected ViewShortcutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shortcutIcon, TextView shortcutText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shortcutIcon = shortcutIcon;
    this.shortcutText = shortcutText;
  }

  @NonNull
  public static ViewShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters, as with
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewShortcutBinding>inflateInternal(inflater, R.layout.view_shortcut, root, attachToRoot, component);
  }

  @NonNull
  public static ViewShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root view itself.
    return ViewDataBinding.<ViewShortcutBinding>inflateInternal(inflater, R.layout.view_shortcut, null, false, component);
  }

  public static ViewShortcutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewShortcutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view was inflated from view_shortcut.
    return (ViewShortcutBinding)bind(component, view, R.layout.view_shortcut);
  }
}
