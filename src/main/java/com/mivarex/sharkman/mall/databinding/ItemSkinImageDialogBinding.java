/*
 * View binding for the skin image dialog item, without data binding. bind looks up the image,
 * loading icon, loading row and loading text by id under a ConstraintLayout root and builds an
 * immutable holder. The inflate overloads first create that root from
 * R.layout.item_skin_image_dialog. A missing view stops construction with a NullPointerException
 * naming the absent id, so a layout edit that drops one of these ids fails at bind time.
 */
package com.mivarex.sharkman.mall.databinding;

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

import com.mivarex.sharkman.mall.R;

public final class ItemSkinImageDialogBinding implements ViewBinding {
  /**
   * Private, with getRoot as its accessor as required by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final LinearLayout llLoad;

  @NonNull
  public final TextView tvLoad;

  private ItemSkinImageDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivLoad, @NonNull LinearLayout llLoad, @NonNull TextView tvLoad) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivLoad = ivLoad;
    this.llLoad = llLoad;
    this.tvLoad = tvLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkinImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkinImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with false passed, and adds the view to the parent afterwards, so bind
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_skin_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkinImageDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the view being searched. Breaking out of this block leaves it at the first id not
    // found, which the message below reports.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_load;
      ImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.ll_load;
      LinearLayout llLoad = ViewBindings.findChildViewById(rootView, id);
      if (llLoad == null) {
        break missingId;
      }

      id = R.id.tv_load;
      TextView tvLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemSkinImageDialogBinding((ConstraintLayout) rootView, ivImg, ivLoad, llLoad,
          tvLoad);
    }
    // getResourceName turns the numeric id into its resource name so the exception message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
