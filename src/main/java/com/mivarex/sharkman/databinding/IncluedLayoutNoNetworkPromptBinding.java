/*
 * Declares the typed views of the no-network prompt layout, a LinearLayout and a refresh TextView,
 * along with the static ways to create a binding for that layout. Each overload that takes no
 * component fills in DataBindingUtil.getDefaultComponent() and delegates to the deprecated
 * overload that takes one. Those overloads pass R.layout.inclued_layout_no_network_prompt to
 * ViewDataBinding's inflateInternal or bind. The subclass IncluedLayoutNoNetworkPromptBindingImpl
 * supplies the concrete behaviour.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

public abstract class IncluedLayoutNoNetworkPromptBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutNoNetwork;

  @NonNull
  public final TextView refresh;

  /**
   * _localFieldCount is forwarded to ViewDataBinding unchanged; the Impl subclass passes 0.
   */
  protected IncluedLayoutNoNetworkPromptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutNoNetwork, TextView refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoNetwork = layoutNoNetwork;
    this.refresh = refresh;
  }

  @NonNull
  public static IncluedLayoutNoNetworkPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncluedLayoutNoNetworkPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot set to true needs a non-null root to attach to.
    return ViewDataBinding.<IncluedLayoutNoNetworkPromptBinding>inflateInternal(inflater, R.layout.inclued_layout_no_network_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static IncluedLayoutNoNetworkPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncluedLayoutNoNetworkPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false for attaching, so the inflated prompt is not added to any
    // hierarchy.
    return ViewDataBinding.<IncluedLayoutNoNetworkPromptBinding>inflateInternal(inflater, R.layout.inclued_layout_no_network_prompt, null, false, component);
  }

  public static IncluedLayoutNoNetworkPromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncluedLayoutNoNetworkPromptBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view belongs to this layout, because the layout id passed is always
    // R.layout.inclued_layout_no_network_prompt.
    return (IncluedLayoutNoNetworkPromptBinding)bind(component, view, R.layout.inclued_layout_no_network_prompt);
  }
}
