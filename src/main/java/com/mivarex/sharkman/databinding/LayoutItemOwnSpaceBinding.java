/*
 * Binds the owned space item layout, holding a rounded image, an in-use indicator image and the
 * space name text. Both inflate overloads pass the inflated root to bind. bind looks up the three
 * children under a ConstraintLayout root and returns them together, or throws with the name of the
 * first id it cannot find.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutItemOwnSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final ImageView ivIsUsing;

  @NonNull
  public final AppCompatTextView tvSpaceName;

  /**
   * This constructor is called only from bind, after each argument has been checked as non-null.
   */
  private LayoutItemOwnSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivImg, @NonNull ImageView ivIsUsing,
      @NonNull AppCompatTextView tvSpaceName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivIsUsing = ivIsUsing;
    this.tvSpaceName = tvSpaceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemOwnSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemOwnSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind gets the layout root, and it is added to
    // parent only when asked. A null parent with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.layout_item_own_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemOwnSpaceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order iv_img, iv_is_using, tv_space_name. If iv_is_using is absent, the
    // search stops there and the message names it without ever checking tv_space_name.
    missingId: {
      id = R.id.iv_img;
      RoundedImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_is_using;
      ImageView ivIsUsing = ViewBindings.findChildViewById(rootView, id);
      if (ivIsUsing == null) {
        break missingId;
      }

      id = R.id.tv_space_name;
      AppCompatTextView tvSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceName == null) {
        break missingId;
      }

      return new LayoutItemOwnSpaceBinding((ConstraintLayout) rootView, ivImg, ivIsUsing,
          tvSpaceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
