/*
 * Holds the six view references for the activity_invite layout, handed in once by the subclass
 * constructor and never reassigned. Callers get an instance through inflate, whose overloads all
 * resolve to inflateInternal with R.layout.activity_invite, or through bind on an already inflated
 * root. No variable is declared, so nothing here sets text, click handlers or a list adapter; that
 * is left to the code using these fields.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.common.widget.GlobalToolBar;

import gxd.widget.TextView;

/**
 * Data binding for the invite screen: toolbar, invite link, copy and share buttons and the reward list.
 */
public abstract class ActivityInviteBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCopyLink;

  @NonNull
  public final TextView btnWechat;

  @NonNull
  public final TextView btnWxMoment;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final GlobalToolBar toolbar;

  @NonNull
  public final TextView tvInviteLink;

  /**
   * Four of the six parameters are gxd.widget.TextView, so the subclass's slot order is all that
   * ties each one to the right field. A swapped argument compiles and casts fine but wires the
   * wrong button.
   */
  protected ActivityInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCopyLink, TextView btnWechat, TextView btnWxMoment, RecyclerView rvRewards, GlobalToolBar toolbar, TextView tvInviteLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopyLink = btnCopyLink;
    this.btnWechat = btnWechat;
    this.btnWxMoment = btnWxMoment;
    this.rvRewards = rvRewards;
    this.toolbar = toolbar;
    this.tvInviteLink = tvInviteLink;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot has nothing to attach to, and the XML root's layout params
    // are only applied when a parent is given.
    return ViewDataBinding.<ActivityInviteBinding>inflateInternal(inflater, R.layout.activity_invite, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated tree is returned detached, and the caller adds it to a window or container
    // itself.
    return ViewDataBinding.<ActivityInviteBinding>inflateInternal(inflater, R.layout.activity_invite, null, false, component);
  }

  public static ActivityInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // bind only succeeds for a view inflated from activity_invite, and the cast relies on the
    // returned binding being of this type.
    return (ActivityInviteBinding)bind(component, view, R.layout.activity_invite);
  }
}
