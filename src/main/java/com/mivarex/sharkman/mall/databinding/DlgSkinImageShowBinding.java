/*
 * Holds typed references to the views of the dlg_skin_image_show layout, a ConstraintLayout root
 * with a close button, left and right page arrows, a page label and a CommonViewpager. The inflate
 * overloads inflate without attaching and then call bind. bind looks up the five children in order
 * and throws on the first one missing, naming it by resource name. The fields are final once bind
 * has built the object.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.common.widget.CommonViewpager;
import com.mivarex.sharkman.mall.R;

public final class DlgSkinImageShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTurnPageLeft;

  @NonNull
  public final ImageView ivTurnPageRight;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final CommonViewpager vpImage;

  private DlgSkinImageShowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivTurnPageLeft, @NonNull ImageView ivTurnPageRight,
      @NonNull TextView tvPage, @NonNull CommonViewpager vpImage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTurnPageLeft = ivTurnPageLeft;
    this.ivTurnPageRight = ivTurnPageRight;
    this.tvPage = tvPage;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSkinImageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSkinImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that parent only provides layout params here;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_skin_image_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSkinImageShowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw after this block with id naming the missing view; only a
    // full set of lookups reaches the return.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_turn_page_left;
      ImageView ivTurnPageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTurnPageLeft == null) {
        break missingId;
      }

      id = R.id.iv_turn_page_right;
      ImageView ivTurnPageRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTurnPageRight == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.vp_image;
      // The result is cast to CommonViewpager on assignment, so a vp_image view of another class
      // throws ClassCastException instead of breaking out.
      CommonViewpager vpImage = ViewBindings.findChildViewById(rootView, id);
      if (vpImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException at this
      // cast.
      return new DlgSkinImageShowBinding((ConstraintLayout) rootView, ivClose, ivTurnPageLeft,
          ivTurnPageRight, tvPage, vpImage);
    }
    // The id left from the failed step is turned into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
