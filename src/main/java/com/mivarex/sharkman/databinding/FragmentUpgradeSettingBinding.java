/*
 * Holds typed references to the views of the fragment_upgrade_setting layout, plus one bindable
 * click listener, for a concrete binding subclass to fill in. The static inflate and bind methods
 * pass the layout id to the data binding library, which creates the subclass; that subclass
 * locates the views and hands them to the protected constructor. Callers then use the final fields
 * directly. The listener is stored only through the abstract setOnclick, whose implementation
 * records the value and schedules a rebind that applies it to the views.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

import gxd.widget.ItemView;

/**
 * Every view field below is final and assigned exactly once in the constructor, so the references
 * stay fixed for the life of the binding.
 */
public abstract class FragmentUpgradeSettingBinding extends ViewDataBinding {
  @NonNull
  public final ItemView itemAutoUpgrade;

  @NonNull
  public final ItemView itemCancellation;

  @NonNull
  public final ItemView itemChangePhone;

  @NonNull
  public final ItemView itemCheckVersion;

  @NonNull
  public final ItemView itemFeedback;

  @NonNull
  public final ItemView itemFingerFollowReaction;

  @NonNull
  public final ItemView itemFrameRateLock;

  @NonNull
  public final ItemView itemGravitySensor;

  @NonNull
  public final ItemView itemLinkAction;

  /**
   * Unlike the other item fields, this one is a plain Button, so the layout view it is cast from
   * must be a Button or construction fails with a ClassCastException.
   */
  @NonNull
  public final Button itemLogout;

  @NonNull
  public final ItemView itemPrivacyAndAgreement;

  @NonNull
  public final ItemView itemRandomBehavior;

  @NonNull
  public final ItemView itemSoundSetting;

  @NonNull
  public final ItemView itemTouchResponse;

  @NonNull
  public final ItemView itemWeather;

  /**
   * The LinearLayout and RelativeLayout fields are the container rows. In the subclass, eight of
   * the RelativeLayouts receive the shared click listener and the rest are only exposed for direct
   * use.
   */
  @NonNull
  public final LinearLayout layoutAccountAndSecuritySetting;

  @NonNull
  public final RelativeLayout layoutAutoUpgrade;

  @NonNull
  public final RelativeLayout layoutCancellation;

  @NonNull
  public final RelativeLayout layoutChangePhone;

  @NonNull
  public final RelativeLayout layoutCheckVersion;

  @NonNull
  public final RelativeLayout layoutContactUs;

  @NonNull
  public final RelativeLayout layoutFingerFollowReaction;

  @NonNull
  public final RelativeLayout layoutFrameRateLock;

  @NonNull
  public final RelativeLayout layoutGravitySensor;

  @NonNull
  public final RelativeLayout layoutLinkAction;

  @NonNull
  public final RelativeLayout layoutLogout;

  @NonNull
  public final RelativeLayout layoutPrivacyAndAgreement;

  @NonNull
  public final RelativeLayout layoutRandomBehavior;

  @NonNull
  public final RelativeLayout layoutSoundSetting;

  @NonNull
  public final RelativeLayout layoutTouchResponse;

  @NonNull
  public final RelativeLayout layoutWeather;

  /**
   * These two LinearLayouts are separate from the layoutContactUs and layoutLogout rows and never
   * receive the click listener.
   */
  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llLogout;

  /**
   * The backing value for the "onclick" layout variable. It is null until setOnclick runs and is
   * read by getOnclick and by the subclass when it binds.
   */
  @Bindable
  protected View.OnClickListener mOnclick;

  /**
   * The arguments must arrive in exactly this order, because the subclass passes them positionally
   * from its mapped view array. _localFieldCount tells ViewDataBinding how many observable local
   * fields to track, and the upgrade-setting subclass passes 0.
   */
  protected FragmentUpgradeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemView itemAutoUpgrade, ItemView itemCancellation, ItemView itemChangePhone,
      ItemView itemCheckVersion, ItemView itemFeedback, ItemView itemFingerFollowReaction,
      ItemView itemFrameRateLock, ItemView itemGravitySensor, ItemView itemLinkAction,
      Button itemLogout, ItemView itemPrivacyAndAgreement, ItemView itemRandomBehavior,
      ItemView itemSoundSetting, ItemView itemTouchResponse, ItemView itemWeather,
      LinearLayout layoutAccountAndSecuritySetting, RelativeLayout layoutAutoUpgrade,
      RelativeLayout layoutCancellation, RelativeLayout layoutChangePhone,
      RelativeLayout layoutCheckVersion, RelativeLayout layoutContactUs,
      RelativeLayout layoutFingerFollowReaction, RelativeLayout layoutFrameRateLock,
      RelativeLayout layoutGravitySensor, RelativeLayout layoutLinkAction, RelativeLayout layoutLogout,
      RelativeLayout layoutPrivacyAndAgreement, RelativeLayout layoutRandomBehavior,
      RelativeLayout layoutSoundSetting, RelativeLayout layoutTouchResponse,
      RelativeLayout layoutWeather, LinearLayout llContactUs, LinearLayout llLogout) {
    // ViewDataBinding must be initialised before any field is assigned, and Java requires super to
    // be the first statement anyway.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAutoUpgrade = itemAutoUpgrade;
    this.itemCancellation = itemCancellation;
    this.itemChangePhone = itemChangePhone;
    this.itemCheckVersion = itemCheckVersion;
    this.itemFeedback = itemFeedback;
    this.itemFingerFollowReaction = itemFingerFollowReaction;
    this.itemFrameRateLock = itemFrameRateLock;
    this.itemGravitySensor = itemGravitySensor;
    this.itemLinkAction = itemLinkAction;
    this.itemLogout = itemLogout;
    this.itemPrivacyAndAgreement = itemPrivacyAndAgreement;
    this.itemRandomBehavior = itemRandomBehavior;
    this.itemSoundSetting = itemSoundSetting;
    this.itemTouchResponse = itemTouchResponse;
    this.itemWeather = itemWeather;
    this.layoutAccountAndSecuritySetting = layoutAccountAndSecuritySetting;
    this.layoutAutoUpgrade = layoutAutoUpgrade;
    this.layoutCancellation = layoutCancellation;
    this.layoutChangePhone = layoutChangePhone;
    this.layoutCheckVersion = layoutCheckVersion;
    this.layoutContactUs = layoutContactUs;
    this.layoutFingerFollowReaction = layoutFingerFollowReaction;
    this.layoutFrameRateLock = layoutFrameRateLock;
    this.layoutGravitySensor = layoutGravitySensor;
    this.layoutLinkAction = layoutLinkAction;
    this.layoutLogout = layoutLogout;
    this.layoutPrivacyAndAgreement = layoutPrivacyAndAgreement;
    this.layoutRandomBehavior = layoutRandomBehavior;
    this.layoutSoundSetting = layoutSoundSetting;
    this.layoutTouchResponse = layoutTouchResponse;
    this.layoutWeather = layoutWeather;
    this.llContactUs = llContactUs;
    this.llLogout = llLogout;
  }

  /**
   * Implementations store the listener, mark it dirty and request a rebind. The listener is
   * therefore attached to views on the next binding pass, not synchronously.
   */
  public abstract void setOnclick(@Nullable View.OnClickListener onclick);

  /**
   * This returns whatever was last passed to setOnclick, including null, with no copy or wrapping.
   */
  @Nullable
  public View.OnClickListener getOnclick() {
    return mOnclick;
  }

  /**
   * This uses the library's default binding component. With attachToRoot false, root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static FragmentUpgradeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is forwarded to inflateInternal, which inflates
   * R.layout.fragment_upgrade_setting and returns the matching binding instance.
   */
  @Deprecated
  @NonNull
  public static FragmentUpgradeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpgradeSettingBinding>inflateInternal(inflater, R.layout.fragment_upgrade_setting, root, attachToRoot, component);
  }

  /**
   * This behaves like inflating with a null parent and attachToRoot false, so the root view
   * carries no parent layout parameters.
   */
  @NonNull
  public static FragmentUpgradeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpgradeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpgradeSettingBinding>inflateInternal(inflater, R.layout.fragment_upgrade_setting, null, false, component);
  }

  /**
   * The view must come from inflating fragment_upgrade_setting. The cast in the overload below
   * assumes the library returns this binding type for that layout id.
   */
  @NonNull
  public static FragmentUpgradeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpgradeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUpgradeSettingBinding)bind(component, view, R.layout.fragment_upgrade_setting);
  }
}
