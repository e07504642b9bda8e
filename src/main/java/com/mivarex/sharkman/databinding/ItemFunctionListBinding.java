/*
 * Wraps an inflated item_function_list view, whose root is a RelativeLayout, and holds direct
 * references to its play icon, inner ConstraintLayout, progress bar, content text and background
 * view. inflate never lets the inflater attach the view; it adds the root to the parent itself
 * only when attachToParent is true, then passes the view to bind. bind resolves each required
 * child by id in a fixed order. It builds the binding only when all five are found, and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

public final class ItemFunctionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ProgressBar progressPlay;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View viewBg;

  private ItemFunctionListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPlay,
      @NonNull ConstraintLayout layoutRoot, @NonNull ProgressBar progressPlay,
      @NonNull TextView tvContent, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.layoutRoot = layoutRoot;
    this.progressPlay = progressPlay;
    this.tvContent = tvContent;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunctionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout parameters without attaching. Attaching
    // separately keeps root pointing at the layout's own root view for bind.
    View root = inflater.inflate(R.layout.item_function_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionListBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Each id is written to the shared variable before its lookup, so a break leaves id holding
      // the view that was not found.
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_root;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.progress_play;
      ProgressBar progressPlay = ViewBindings.findChildViewById(rootView, id);
      if (progressPlay == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a view whose root has another type
      // fails here with a ClassCastException.
      return new ItemFunctionListBinding((RelativeLayout) rootView, ivPlay, layoutRoot,
          progressPlay, tvContent, viewBg);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
