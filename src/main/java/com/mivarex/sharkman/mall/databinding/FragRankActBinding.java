/*
 * Declares the view references and the two bindable variables of the frag_rank_act layout for data
 * binding. Concrete work is left to FragRankActBindingImpl: it implements the two abstract
 * setters, which store a value and schedule a rebind, while the getters here only read the stored
 * fields. Every inflate overload goes through ViewDataBinding.inflateInternal with the
 * frag_rank_act layout id, and the shorter overloads pass DataBindingUtil's default component. The
 * bind overloads wrap an already inflated view the same way.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.pojo.RankInfoVo;
import com.mivarex.sharkman.pojo.RankVo;

public abstract class FragRankActBinding extends ViewDataBinding {
  /**
   * Binding of the included item_rank layout inside flSelfRank; the subclass feeds it mSelfRacKVo
   * through setRankVo and runs its bindings after its own.
   */
  @NonNull
  public final ItemRankBinding childSelf;

  @NonNull
  public final ConstraintLayout clListTitle;

  @NonNull
  public final FrameLayout flDataEmpty;

  @NonNull
  public final FrameLayout flSelfRank;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView recyclerRankList;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvLabelIntegral;

  @NonNull
  public final TextView tvLabelRank;

  @NonNull
  public final TextView tvLabelReward;

  @NonNull
  public final TextView tvLabelUser;

  @NonNull
  public final TextView tvRankTitle;

  /**
   * Written only by setSelfRacKVo in the subclass, which marks it dirty; assigning the field
   * directly would not update childSelf.
   */
  @Bindable
  protected RankVo mSelfRacKVo;

  /**
   * Source of the rank title and countdown texts; null leaves both texts cleared on the next
   * binding pass.
   */
  @Bindable
  protected RankInfoVo mRankInfoVo;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; it passes 1, for
   * childSelf.
   */
  protected FragRankActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemRankBinding childSelf, ConstraintLayout clListTitle, FrameLayout flDataEmpty,
      FrameLayout flSelfRank, ImageView ivRule, LinearLayout llTitle, RecyclerView recyclerRankList,
      TextView tvCountDown, TextView tvLabelIntegral, TextView tvLabelRank, TextView tvLabelReward,
      TextView tvLabelUser, TextView tvRankTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childSelf = childSelf;
    this.clListTitle = clListTitle;
    this.flDataEmpty = flDataEmpty;
    this.flSelfRank = flSelfRank;
    this.ivRule = ivRule;
    this.llTitle = llTitle;
    this.recyclerRankList = recyclerRankList;
    this.tvCountDown = tvCountDown;
    this.tvLabelIntegral = tvLabelIntegral;
    this.tvLabelRank = tvLabelRank;
    this.tvLabelReward = tvLabelReward;
    this.tvLabelUser = tvLabelUser;
    this.tvRankTitle = tvRankTitle;
  }

  /**
   * Implementations must mark the variable dirty and request a rebind so the view follows the new
   * value.
   */
  public abstract void setSelfRacKVo(@Nullable RankVo selfRacKVo);

  @Nullable
  public RankVo getSelfRacKVo() {
    // Returns the stored value only; it does not trigger or wait for a binding pass.
    return mSelfRacKVo;
  }

  public abstract void setRankInfoVo(@Nullable RankInfoVo rankInfoVo);

  @Nullable
  public RankInfoVo getRankInfoVo() {
    return mRankInfoVo;
  }

  @NonNull
  public static FragRankActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so custom binding adapters set there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRankActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates frag_rank_act and wraps the result in this binding type, attaching
    // to root only when attachToRoot is true.
    return ViewDataBinding.<FragRankActBinding>inflateInternal(inflater, R.layout.frag_rank_act, root, attachToRoot, component);
  }

  @NonNull
  public static FragRankActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRankActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no root and no attachment, so the layout gets no parent layout params.
    return ViewDataBinding.<FragRankActBinding>inflateInternal(inflater, R.layout.frag_rank_act, null, false, component);
  }

  public static FragRankActBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragRankActBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with the frag_rank_act layout id and casts the result to
    // this type.
    return (FragRankActBinding)bind(component, view, R.layout.frag_rank_act);
  }
}
