/*
 * Abstract binding for the spar pack layout. It exposes six FrameLayout cells named item11 to
 * item23, an intro text view, and one bindable boolean, isDouble. The setter is abstract:
 * FragmentSparPackBindingImpl stores the value, marks it dirty and schedules a rebind, and its
 * executeBindings turns the value into cell backgrounds and visibility. The static factories all
 * resolve to R.layout.fragment_spar_pack.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

public abstract class FragmentSparPackBinding extends ViewDataBinding {
  /**
   * Holds the last value given to setIsDouble; as a boolean field it starts false.
   */
  @Bindable
  protected boolean mIsDouble;

  @NonNull
  public final FrameLayout item11;

  @NonNull
  public final FrameLayout item12;

  @NonNull
  public final FrameLayout item13;

  @NonNull
  public final FrameLayout item21;

  @NonNull
  public final FrameLayout item22;

  @NonNull
  public final FrameLayout item23;

  @NonNull
  public final AppCompatTextView tvDoublePrizeIntroduction;

  /**
   * The subclass passes 0 observed fields and the views in this order, taken from bindings slots 1
   * to 6 and 8.
   */
  protected FragmentSparPackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout item11, FrameLayout item12, FrameLayout item13, FrameLayout item21,
      FrameLayout item22, FrameLayout item23, AppCompatTextView tvDoublePrizeIntroduction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item11 = item11;
    this.item12 = item12;
    this.item13 = item13;
    this.item21 = item21;
    this.item22 = item22;
    this.item23 = item23;
    this.tvDoublePrizeIntroduction = tvDoublePrizeIntroduction;
  }

  /**
   * The implementation must store the value, raise its dirty flag and request a rebind, or the
   * views keep their old state.
   */
  public abstract void setIsDouble(boolean isDouble);

  /**
   * Returns the stored value; the views reflect it only after the next executeBindings.
   */
  public boolean getIsDouble() {
    return mIsDouble;
  }

  @NonNull
  public static FragmentSparPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSparPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSparPackBinding>inflateInternal(inflater, R.layout.fragment_spar_pack, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSparPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSparPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the result is detached.
    return ViewDataBinding.<FragmentSparPackBinding>inflateInternal(inflater, R.layout.fragment_spar_pack, null, false, component);
  }

  @NonNull
  public static FragmentSparPackBinding bind(@NonNull View view) {
    // Binds an already inflated root of fragment_spar_pack.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSparPackBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSparPackBinding)bind(component, view, R.layout.fragment_spar_pack);
  }
}
