/*
 * Binds one CDK resource entry of the item_task_cdk layout to a CdkResourceVo, exposing an icon
 * and a name text. The inflate methods create views from that layout and bind them, and bind
 * attaches to a view already inflated from it; overloads without a component use DataBindingUtil's
 * default component. The entry is set through the abstract setCdk and is shown when the binding
 * executes.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.pojo.CdkResourceVo;

public abstract class ItemTaskCdkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCdkResource;

  /**
   * Current entry, written by setCdk and read by getCdk and executeBindings; it is null until an
   * entry is set.
   */
  @Bindable
  protected CdkResourceVo mCdk;

  protected ItemTaskCdkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvCdkResource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvCdkResource = tvCdkResource;
  }

  public abstract void setCdk(@Nullable CdkResourceVo cdk);

  @Nullable
  public CdkResourceVo getCdk() {
    return mCdk;
  }

  @NonNull
  public static ItemTaskCdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTaskCdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTaskCdkBinding>inflateInternal(inflater, R.layout.item_task_cdk, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static ItemTaskCdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTaskCdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTaskCdkBinding>inflateInternal(inflater, R.layout.item_task_cdk, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_task_cdk layout, because the result is cast to
   * this binding type.
   */
  public static ItemTaskCdkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskCdkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTaskCdkBinding)bind(component, view, R.layout.item_task_cdk);
  }
}
