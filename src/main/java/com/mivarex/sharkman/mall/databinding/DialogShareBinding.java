/*
 * Declares the typed view fields of the share sheet layout and the static factories for it.
 * inflate builds a tree from R.layout.dialog_share, and bind wraps an existing one. The generated
 * subclass passes the views it found into the protected constructor. The overloads without a
 * component hand DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the
 * work.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

import gxd.widget.TextView;

/**
 * Data binding for the share sheet: daily reward hint and the share buttons.
 */
public abstract class DialogShareBinding extends ViewDataBinding {
  /**
   * The text fields use gxd.widget.TextView from the import, not android.widget.TextView.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnMoment;

  @NonNull
  public final TextView btnWechat;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final TextView tvNum;

  /**
   * Views are taken in alphabetical order of field name, not in layout order, so the subclass must
   * line its slots up with this list.
   */
  protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnMoment, TextView btnWechat, ImageView ivIcon, LinearLayout llHint, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnMoment = btnMoment;
    this.btnWechat = btnWechat;
    this.ivIcon = ivIcon;
    this.llHint = llHint;
    this.tvNum = tvNum;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout params and the tree is not added to it.
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached.
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, null, false, component);
  }

  public static DialogShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a dialog_share tree.
    return (DialogShareBinding)bind(component, view, R.layout.dialog_share);
  }
}
