/*
 * Binds the guide_kbn_step3_6 layout: its GuideStepContainer root, returned by getRoot, and the
 * guide_toggle_voice image view. bind requires that image beneath the root and otherwise throws
 * NullPointerException carrying its resource name.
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

public final class GuideKbnStep36Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  /**
   * Non-null once constructed, because bind calls the constructor only after the lookup succeeds.
   */
  @NonNull
  public final ImageView guideToggleVoice;

  private GuideKbnStep36Binding(@NonNull GuideStepContainer rootView,
      @NonNull ImageView guideToggleVoice) {
    this.rootView = rootView;
    this.guideToggleVoice = guideToggleVoice;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideKbnStep36Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideKbnStep36Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment is left to the check below, which needs
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.guide_kbn_step3_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideKbnStep36Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.guide_toggle_voice;
      // The generic lookup casts the result to ImageView, so a different view type under this id
      // throws ClassCastException rather than reaching the null check.
      ImageView guideToggleVoice = ViewBindings.findChildViewById(rootView, id);
      if (guideToggleVoice == null) {
        break missingId;
      }

      return new GuideKbnStep36Binding((GuideStepContainer) rootView, guideToggleVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
