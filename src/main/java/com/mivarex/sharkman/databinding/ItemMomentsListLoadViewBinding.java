/*
 * Wraps the item_moments_list_load_view layout: a ConstraintLayout root holding a nested load
 * container, an image, a progress bar and a status text. inflate creates the layout and defers to
 * bind, which resolves four child ids in order and throws a NullPointerException naming the first
 * one missing. The root is exposed twice, through getRoot and through rvOneContainer, and both
 * refer to the same object.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

public final class ItemMomentsListLoadViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cosLoad;

  @NonNull
  public final ImageView ivLoadLook;

  @NonNull
  public final ProgressBar loadProgressBar;

  @NonNull
  public final ConstraintLayout rvOneContainer;

  @NonNull
  public final TextView tvLoadStatus;

  private ItemMomentsListLoadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cosLoad, @NonNull ImageView ivLoadLook,
      @NonNull ProgressBar loadProgressBar, @NonNull ConstraintLayout rvOneContainer,
      @NonNull TextView tvLoadStatus) {
    this.rootView = rootView;
    this.cosLoad = cosLoad;
    this.ivLoadLook = ivLoadLook;
    this.loadProgressBar = loadProgressBar;
    this.rvOneContainer = rvOneContainer;
    this.tvLoadStatus = tvLoadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentsListLoadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentsListLoadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params here. With attachToParent true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_moments_list_load_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentsListLoadViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one
    int id;
    // The order is cos_load, iv_load_look, load_progressBar, tv_load_status. id always holds the
    // last id tried, and that is what the error message reports.
    missingId: {
      id = R.id.cos_load;
      ConstraintLayout cosLoad = ViewBindings.findChildViewById(rootView, id);
      if (cosLoad == null) {
        break missingId;
      }

      id = R.id.iv_load_look;
      ImageView ivLoadLook = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadLook == null) {
        break missingId;
      }

      id = R.id.load_progressBar;
      ProgressBar loadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressBar == null) {
        break missingId;
      }

      // rvOneContainer is the root itself rather than a looked-up child, so id is not updated here
      // and this view can never be the one reported missing. A root that is not a ConstraintLayout
      // throws a ClassCastException at this cast.
      ConstraintLayout rvOneContainer = (ConstraintLayout) rootView;

      id = R.id.tv_load_status;
      TextView tvLoadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadStatus == null) {
        break missingId;
      }

      return new ItemMomentsListLoadViewBinding((ConstraintLayout) rootView, cosLoad, ivLoadLook,
          loadProgressBar, rvOneContainer, tvLoadStatus);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
