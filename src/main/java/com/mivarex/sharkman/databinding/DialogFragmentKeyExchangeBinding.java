/*
 * Abstract binding for dialog_fragment_key_exchange that exposes nine views as public final
 * fields. The inflate overloads produce a fresh view tree through inflateInternal, optionally
 * under a parent, while the bind overloads wrap a root that already exists. Either way a subclass
 * tied to this layout fills the fields through the protected constructor, and they do not change
 * afterwards. The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

public abstract class DialogFragmentKeyExchangeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView btnMax;

  @NonNull
  public final TextView btnMinus;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText etEnterCount;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivKey;

  @NonNull
  public final ImageView ivPiece;

  /**
   * Each view is supplied already cast by the subclass; _localFieldCount tells the parent how many
   * observed fields to track, and that is 0 for this layout.
   */
  protected DialogFragmentKeyExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnAdd, Button btnConfirm, TextView btnMax, TextView btnMinus, ImageView close, EditText etEnterCount, ImageView icon, ImageView ivKey, ImageView ivPiece) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnConfirm = btnConfirm;
    this.btnMax = btnMax;
    this.btnMinus = btnMinus;
    this.close = close;
    this.etEnterCount = etEnterCount;
    this.icon = icon;
    this.ivKey = ivKey;
    this.ivPiece = ivPiece;
  }

  @NonNull
  public static DialogFragmentKeyExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot matters only with a non-null root; with a null root the returned views stay
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentKeyExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentKeyExchangeBinding>inflateInternal(inflater, R.layout.dialog_fragment_key_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentKeyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentKeyExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating without a parent leaves the layout params that the XML sets on the root unapplied
    // until the view is placed in a container.
    return ViewDataBinding.<DialogFragmentKeyExchangeBinding>inflateInternal(inflater, R.layout.dialog_fragment_key_exchange, null, false, component);
  }

  /**
   * Pass the root of an inflated dialog_fragment_key_exchange layout; bind reads the layout from
   * the view's tag, and a root from any other layout makes the cast fail.
   */
  public static DialogFragmentKeyExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentKeyExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFragmentKeyExchangeBinding)bind(component, view, R.layout.dialog_fragment_key_exchange);
  }
}
