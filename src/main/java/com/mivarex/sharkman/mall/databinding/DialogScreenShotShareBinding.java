/*
 * Declares typed fields for the views of the screen-shot share layout and the static factories
 * that produce a binding for it. The inflate overloads build the tree from
 * R.layout.dialog_screen_shot_share, and bind wraps a tree that is already inflated. The runtime
 * creates the concrete subclass, which passes the views it found into the protected constructor.
 * Overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which do the work.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

/**
 * Binding for dialog_screen_shot_share: reward hint and the save and share buttons.
 */
public abstract class DialogScreenShotShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView btnSaveToLocal;

  @NonNull
  public final TextView btnShareWx;

  @NonNull
  public final TextView btnShareMoment;

  @NonNull
  public final TextView btnCancel;

  /**
   * Parameter order fixes which view lands in which field, so a subclass must pass views in
   * exactly this order; _localFieldCount is the number of observed fields that subclass tracks.
   */
  protected DialogScreenShotShareBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llHint, ImageView ivIcon, TextView tvNum, TextView btnSaveToLocal, TextView btnShareWx, TextView btnShareMoment, TextView btnCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHint = llHint;
    this.ivIcon = ivIcon;
    this.tvNum = tvNum;
    this.btnSaveToLocal = btnSaveToLocal;
    this.btnShareWx = btnShareWx;
    this.btnShareMoment = btnShareMoment;
    this.btnCancel = btnCancel;
  }

  @NonNull
  public static DialogScreenShotShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogScreenShotShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout params and the new tree is not added to
    // it.
    return ViewDataBinding.<DialogScreenShotShareBinding>inflateInternal(inflater, R.layout.dialog_screen_shot_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogScreenShotShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogScreenShotShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the tree stays detached and its root layout params are
    // not resolved against any parent.
    return ViewDataBinding.<DialogScreenShotShareBinding>inflateInternal(inflater, R.layout.dialog_screen_shot_share, null, false, component);
  }

  public static DialogScreenShotShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogScreenShotShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a dialog_screen_shot_share tree, since the lookup
    // is keyed by that layout id.
    return (DialogScreenShotShareBinding)bind(component, view, R.layout.dialog_screen_shot_share);
  }
}
