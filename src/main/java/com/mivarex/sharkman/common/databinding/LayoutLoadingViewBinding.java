/*
 * Holds the views of the layout_loading_view layout under a ConstraintLayout root: an image, two
 * LinearLayouts, and two TextViews. inflate creates the tree and passes it to bind, which resolves
 * five children by id and builds the binding. The root is stored twice: once as root, which
 * getRoot returns, and once as the public rootView field, and both are the same object.
 */
package com.mivarex.sharkman.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.common.R;

public final class LayoutLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llNetError;

  /**
   * Same instance as root. It needs no lookup, because findChildViewById searches only below the
   * view it is given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLoadingText;

  @NonNull
  public final TextView tvRefresh;

  private LayoutLoadingViewBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivAnim,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llNetError,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvLoadingText,
      @NonNull TextView tvRefresh) {
    this.root = root;
    this.ivAnim = ivAnim;
    this.llLoading = llLoading;
    this.llNetError = llNetError;
    this.rootView = rootView;
    this.tvLoadingText = tvLoadingText;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; otherwise it only supplies layout
    // params.
    View root = inflater.inflate(R.layout.layout_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_anim, ll_loading, ll_net_error, tv_loadingText, tv_refresh; the first null
    // breaks out with id naming that view.
    missingId: {
      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_net_error;
      LinearLayout llNetError = ViewBindings.findChildViewById(rootView, id);
      if (llNetError == null) {
        break missingId;
      }

      // The layout's root view carries its own id, so it is also exposed as a field.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_loadingText;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The first argument and rootView_ come from the same view, so getRoot() and the rootView
      // field refer to one object.
      return new LayoutLoadingViewBinding((ConstraintLayout) rootView, ivAnim, llLoading,
          llNetError, rootView_, tvLoadingText, tvRefresh);
    }
    // Example: if ll_net_error is absent, id is R.id.ll_net_error and the message ends with
    // package:id/ll_net_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
