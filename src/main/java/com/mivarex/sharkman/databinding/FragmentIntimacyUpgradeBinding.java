/*
 * Abstract binding for the intimacy upgrade layout. It exposes a confirm button, a close image,
 * the title text and its container, and the upgrade message text. The static inflate and bind
 * factories all resolve to R.layout.fragment_intimacy_upgrade, using DataBindingUtil's default
 * component when none is given. FragmentIntimacyUpgradeBindingImpl fills the fields through the
 * protected constructor.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

public abstract class FragmentIntimacyUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageView close;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final AppCompatTextView tvUpgradeMsg;

  /**
   * The subclass passes the views in this parameter order, matched by cast from its bindings
   * array; it passes 0 observed fields.
   */
  protected FragmentIntimacyUpgradeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnConfirm, ImageView close, AppCompatTextView title,
      LinearLayout titleLayout, AppCompatTextView tvUpgradeMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.close = close;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvUpgradeMsg = tvUpgradeMsg;
  }

  @NonNull
  public static FragmentIntimacyUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated frame is added to root; with it false, root only shapes
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntimacyUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIntimacyUpgradeBinding>inflateInternal(inflater, R.layout.fragment_intimacy_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIntimacyUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntimacyUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, leaving the view detached until the
    // caller adds it.
    return ViewDataBinding.<FragmentIntimacyUpgradeBinding>inflateInternal(inflater, R.layout.fragment_intimacy_upgrade, null, false, component);
  }

  @NonNull
  public static FragmentIntimacyUpgradeBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; it must be the root of fragment_intimacy_upgrade.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntimacyUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIntimacyUpgradeBinding)bind(component, view, R.layout.fragment_intimacy_upgrade);
  }
}
