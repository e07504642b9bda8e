/*
 * Declares typed references to the views of the activity_game_broadcaste_detail layout, plus two
 * bindable variables: a GameBroadCastDetailVo and an OnClickListener. The constructor stores views
 * that a subclass has already located, and the abstract setters leave storing the value and
 * rebinding to that subclass. The static inflate and bind overloads pass DataBindingUtil's default
 * component to ViewDataBinding's inflateInternal or bind for
 * R.layout.activity_game_broadcaste_detail, then cast the result to this type.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.common.widget.CommonNestedScrollView;
import com.mivarex.sharkman.pojo.GameBroadCastDetailVo;
import com.mivarex.sharkman.weight.GameBroadcastDetailVideoview;

public abstract class ActivityGameBroadcasteDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivToyboxIcon;

  @NonNull
  public final ConstraintLayout layoutToybox;

  @NonNull
  public final CommonNestedScrollView scrollView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final GameBroadcastDetailVideoview videoViews;

  /**
   * Detail data displayed by the layout; it stays null until setDetailVo is called.
   */
  @Bindable
  protected GameBroadCastDetailVo mDetailVo;

  /**
   * Click handler supplied by the caller, read back with getOnClick; the views it is attached to
   * are decided by the implementing subclass.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Each view is assigned once to a final field; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected ActivityGameBroadcasteDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivToyboxIcon,
      ConstraintLayout layoutToybox, CommonNestedScrollView scrollView, TextView tvDesc,
      TextView tvOpen, GameBroadcastDetailVideoview videoViews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivToyboxIcon = ivToyboxIcon;
    this.layoutToybox = layoutToybox;
    this.scrollView = scrollView;
    this.tvDesc = tvDesc;
    this.tvOpen = tvOpen;
    this.videoViews = videoViews;
  }

  /**
   * Implementations must store the value and request a rebind, or the views keep showing stale
   * data.
   */
  public abstract void setDetailVo(@Nullable GameBroadCastDetailVo DetailVo);

  @Nullable
  public GameBroadCastDetailVo getDetailVo() {
    return mDetailVo;
  }

  public abstract void setOnClick(@Nullable OnClickListener OnClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller receives an unattached root to
   * add to a hierarchy.
   */
  @NonNull
  public static ActivityGameBroadcasteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameBroadcasteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameBroadcasteDetailBinding>inflateInternal(inflater, R.layout.activity_game_broadcaste_detail, null, false, component);
  }

  @NonNull
  public static ActivityGameBroadcasteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameBroadcasteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated layout is also added to root.
    return ViewDataBinding.<ActivityGameBroadcasteDetailBinding>inflateInternal(inflater, R.layout.activity_game_broadcaste_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameBroadcasteDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_game_broadcaste_detail layout, since the
   * result of bind is cast to this type.
   */
  @NonNull
  @Deprecated
  public static ActivityGameBroadcasteDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGameBroadcasteDetailBinding)bind(component, view, R.layout.activity_game_broadcaste_detail);
  }
}
