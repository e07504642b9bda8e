/*
 * Binds the network error layout: a RelativeLayout root holding an error image, a refresh text and
 * a tips text. inflate builds the layout and hands its root to bind. bind looks up the three
 * children by id and throws for the first one that is absent. Unlike the other fields,
 * networkErrorContainer is the root itself rather than a child found by id.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

public final class WidgetNetworkErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorLogo;

  @NonNull
  public final RelativeLayout networkErrorContainer;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTextTips;

  /**
   * Private; bind supplies every argument, with networkErrorContainer being the same object as
   * rootView.
   */
  private WidgetNetworkErrorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView errorLogo, @NonNull RelativeLayout networkErrorContainer,
      @NonNull TextView tvRefresh, @NonNull TextView tvTextTips) {
    this.rootView = rootView;
    this.errorLogo = errorLogo;
    this.networkErrorContainer = networkErrorContainer;
    this.tvRefresh = tvRefresh;
    this.tvTextTips = tvTextTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's result as the layout's root instead of parent; a non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.widget_network_error_layout, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNetworkErrorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_logo;
      ImageView errorLogo = ViewBindings.findChildViewById(rootView, id);
      if (errorLogo == null) {
        break missingId;
      }

      // No lookup or null check is needed here, because the container is the root view; it is just
      // cast. getRoot() and networkErrorContainer return the same view.
      RelativeLayout networkErrorContainer = (RelativeLayout) rootView;

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_text_tips;
      TextView tvTextTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTips == null) {
        break missingId;
      }

      return new WidgetNetworkErrorLayoutBinding((RelativeLayout) rootView, errorLogo,
          networkErrorContainer, tvRefresh, tvTextTips);
    }
    // id still holds the id of the child lookup that came back null. For example, if tv_refresh is
    // missing, the name reported is tv_refresh's, since error_logo was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
