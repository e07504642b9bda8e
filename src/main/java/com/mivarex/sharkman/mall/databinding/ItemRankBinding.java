/*
 * Declares the binding for the ranking row layout. It exposes the row's containers, avatar and two
 * reward images, three text views and two plain views as public fields, and keeps the RankVo the
 * row displays. Every static factory hands R.layout.item_rank to the data binding library. The
 * library supplies the concrete subclass that turns the RankVo into visibility, text and image
 * values.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.pojo.RankVo;

public abstract class ItemRankBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRankIntegral;

  @NonNull
  public final ConstraintLayout clRankNum;

  @NonNull
  public final LinearLayout clRankReward;

  @NonNull
  public final ConstraintLayout clRankUser;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final AppCompatImageView ivRankAvatar;

  @NonNull
  public final AppCompatImageView ivRankReward1;

  @NonNull
  public final AppCompatImageView ivRankReward2;

  @NonNull
  public final TextView tvRankIntegral;

  @NonNull
  public final TextView tvRankName;

  @NonNull
  public final TextView tvRankNum;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewFooter;

  /**
   * The row's current ranking entry. It is null until setRankVo runs, and getRankVo returns the
   * same reference.
   */
  @Bindable
  protected RankVo mRankVo;

  /**
   * Takes views already located by the concrete subclass, in the order listed. Swapping two
   * arguments of the same type would compile but bind the wrong view.
   */
  protected ItemRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRankIntegral, ConstraintLayout clRankNum, LinearLayout clRankReward,
      ConstraintLayout clRankUser, FrameLayout flAvatar, AppCompatImageView ivRankAvatar,
      AppCompatImageView ivRankReward1, AppCompatImageView ivRankReward2, TextView tvRankIntegral,
      TextView tvRankName, TextView tvRankNum, View viewDivider, View viewFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRankIntegral = clRankIntegral;
    this.clRankNum = clRankNum;
    this.clRankReward = clRankReward;
    this.clRankUser = clRankUser;
    this.flAvatar = flAvatar;
    this.ivRankAvatar = ivRankAvatar;
    this.ivRankReward1 = ivRankReward1;
    this.ivRankReward2 = ivRankReward2;
    this.tvRankIntegral = tvRankIntegral;
    this.tvRankName = tvRankName;
    this.tvRankNum = tvRankNum;
    this.viewDivider = viewDivider;
    this.viewFooter = viewFooter;
  }

  /**
   * In the implementation shown, the entry is stored without being observed. Changes inside the
   * same RankVo object appear only after setRankVo or invalidateAll is called again.
   */
  public abstract void setRankVo(@Nullable RankVo rankVo);

  @Nullable
  public RankVo getRankVo() {
    return mRankVo;
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so rows inflated here match rows bound later through
    // bind(View).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies the layout params for the row's root view
    // but does not receive the view.
    return ViewDataBinding.<ItemRankBinding>inflateInternal(inflater, R.layout.item_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the row's root gets no parent layout params until the caller adds it to
    // a container.
    return ViewDataBinding.<ItemRankBinding>inflateInternal(inflater, R.layout.item_rank, null, false, component);
  }

  public static ItemRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRankBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from item_rank. The cast assumes the view came from
    // that layout.
    return (ItemRankBinding)bind(component, view, R.layout.item_rank);
  }
}
