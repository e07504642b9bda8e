/*
 * Binds the guide_home_step3_2_btn layout, whose root must be a LinearLayout, to an ImageView, a
 * TextView and a plain View. It can be inflated alone through inflate. GuideHomeStep32Binding also
 * binds it as a nested layout, passing its skin_bottom view to bind.
 */
package com.mivarex.sharkman.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.guide.R;

public final class GuideHomeStep32BtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvText;

  /**
   * Declared only as View, so the lookup accepts any view class under view_bg.
   */
  @NonNull
  public final View viewBg;

  private GuideHomeStep32BtnBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull TextView tvText, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvText = tvText;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHomeStep32BtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHomeStep32BtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the root takes parent's layout params;
    // attachToParent then relies on a non-null parent.
    View root = inflater.inflate(R.layout.guide_home_step3_2_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHomeStep32BtnBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order, and the first null breaks out with id still holding that
    // view's id for the exception message.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Called through skin_bottom, rootView is the included view, so this LinearLayout cast
      // checks that view's type.
      return new GuideHomeStep32BtnBinding((LinearLayout) rootView, ivImg, tvText, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
