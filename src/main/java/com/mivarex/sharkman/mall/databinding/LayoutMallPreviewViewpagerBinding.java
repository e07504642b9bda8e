/*
 * Gives typed access to the layout_mall_preview_viewpager views through view binding: a ViewPager2
 * named vpPreview and a plain view named ivSelect, under a ConstraintLayout root. inflate inflates
 * without attaching, optionally adds the root to the parent, then calls bind. bind looks up both
 * children by ID and throws a NullPointerException with the resource name of the first one
 * missing.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mivarex.sharkman.mall.R;

public final class LayoutMallPreviewViewpagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View ivSelect;

  @NonNull
  public final ViewPager2 vpPreview;

  private LayoutMallPreviewViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ivSelect, @NonNull ViewPager2 vpPreview) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.vpPreview = vpPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMallPreviewViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMallPreviewViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root; the parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.layout_mall_preview_viewpager, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMallPreviewViewpagerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in `id`.
    int id;
    missingId: {
      id = R.id.iv_select;
      View ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.vp_preview;
      // The result is cast to ViewPager2, so a view of another class with this ID throws
      // ClassCastException instead of the missing-view error.
      ViewPager2 vpPreview = ViewBindings.findChildViewById(rootView, id);
      if (vpPreview == null) {
        break missingId;
      }

      return new LayoutMallPreviewViewpagerBinding((ConstraintLayout) rootView, ivSelect, vpPreview);
    }
    // This runs only after a break, when id holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
