/*
 * Binds the guide_kbn_step1_4 layout, a GuideStepContainer root with two required ImageViews,
 * guide_toggle_voice and iv_border. inflate creates the tree and passes it to bind. bind finds
 * both children by id and throws if either is absent, so a returned binding always has every field
 * set.
 */
package com.mivarex.sharkman.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.guide.R;
import com.mivarex.sharkman.guide.base.GuideStepContainer;

public final class GuideKbnStep14Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final ImageView guideToggleVoice;

  @NonNull
  public final ImageView ivBorder;

  private GuideKbnStep14Binding(@NonNull GuideStepContainer rootView,
      @NonNull ImageView guideToggleVoice, @NonNull ImageView ivBorder) {
    this.rootView = rootView;
    this.guideToggleVoice = guideToggleVoice;
    this.ivBorder = ivBorder;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideKbnStep14Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideKbnStep14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root keeps parent-based layout params. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.guide_kbn_step1_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideKbnStep14Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // guide_toggle_voice is checked first, so if both views are missing only guide_toggle_voice
      // is named in the exception.
      id = R.id.guide_toggle_voice;
      ImageView guideToggleVoice = ViewBindings.findChildViewById(rootView, id);
      if (guideToggleVoice == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a GuideStepContainer, otherwise it throws
      // ClassCastException.
      return new GuideKbnStep14Binding((GuideStepContainer) rootView, guideToggleVoice, ivBorder);
    }
    // Turns the stored id into a readable name such as package:id/iv_border for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
