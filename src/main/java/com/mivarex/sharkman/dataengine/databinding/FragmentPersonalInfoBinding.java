/*
 * Abstract data-binding type that exposes fourteen views of the fragment_personal_info layout:
 * image views, two panel containers, the toolbar and text views for profile details. It declares
 * no variables and no logic beyond these fields. Its static inflate and bind overloads route the
 * layout ID and a binding component into ViewDataBinding, and return the concrete subclass built
 * for the layout, such as FragmentPersonalInfoBindingImpl. The overloads without a component fall
 * back to DataBindingUtil.getDefaultComponent().
 */
package com.mivarex.sharkman.dataengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.common.widget.GlobalToolBar;
import com.mivarex.sharkman.dataengine.R;

public abstract class FragmentPersonalInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivGender;

  @NonNull
  public final AppCompatImageView ivModify;

  @NonNull
  public final AppCompatImageView ivPersonalInfoPanel1;

  @NonNull
  public final AppCompatImageView ivPersonalInfoPanel3;

  @NonNull
  public final AppCompatImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llPersonalInfoPanel2;

  @NonNull
  public final LinearLayout llPersonalInfoPanel4;

  @NonNull
  public final GlobalToolBar toolbar;

  @NonNull
  public final AppCompatTextView tvDevice;

  @NonNull
  public final AppCompatTextView tvMyGrade;

  @NonNull
  public final AppCompatTextView tvMyIntimacy;

  @NonNull
  public final AppCompatTextView tvMySkin;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvRegisterTime;

  /**
   * A subclass must pass the views in exactly this parameter order, which is alphabetical by field
   * name. Several parameters share a type, so swapping two of them would still compile but would
   * bind the wrong view to a field.
   */
  protected FragmentPersonalInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivGender, AppCompatImageView ivModify,
      AppCompatImageView ivPersonalInfoPanel1, AppCompatImageView ivPersonalInfoPanel3,
      AppCompatImageView ivUserAvatar, LinearLayout llPersonalInfoPanel2,
      LinearLayout llPersonalInfoPanel4, GlobalToolBar toolbar, AppCompatTextView tvDevice,
      AppCompatTextView tvMyGrade, AppCompatTextView tvMyIntimacy, AppCompatTextView tvMySkin,
      AppCompatTextView tvNickname, AppCompatTextView tvRegisterTime) {
    // The root view, the component and the count of observed fields belong to ViewDataBinding;
    // this class only keeps the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGender = ivGender;
    this.ivModify = ivModify;
    this.ivPersonalInfoPanel1 = ivPersonalInfoPanel1;
    this.ivPersonalInfoPanel3 = ivPersonalInfoPanel3;
    this.ivUserAvatar = ivUserAvatar;
    this.llPersonalInfoPanel2 = llPersonalInfoPanel2;
    this.llPersonalInfoPanel4 = llPersonalInfoPanel4;
    this.toolbar = toolbar;
    this.tvDevice = tvDevice;
    this.tvMyGrade = tvMyGrade;
    this.tvMyIntimacy = tvMyIntimacy;
    this.tvMySkin = tvMySkin;
    this.tvNickname = tvNickname;
    this.tvRegisterTime = tvRegisterTime;
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both public entry
    // points inflate the same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and the attach flag are forwarded unchanged, so the library both inflates and
    // attaches when attachToRoot is true.
    return ViewDataBinding.<FragmentPersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_personal_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false for parent and attach, the same as the single-argument inflate of the
    // view-binding classes.
    return ViewDataBinding.<FragmentPersonalInfoBinding>inflateInternal(inflater, R.layout.fragment_personal_info, null, false, component);
  }

  public static FragmentPersonalInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonalInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the three-argument bind is cast down to this type, and view is expected to
    // come from fragment_personal_info.
    return (FragmentPersonalInfoBinding)bind(component, view, R.layout.fragment_personal_info);
  }
}
