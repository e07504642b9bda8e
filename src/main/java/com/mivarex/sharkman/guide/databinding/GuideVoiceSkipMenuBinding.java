/*
 * View binding for guide_voice_skip_menu: a LinearLayout root holding two ImageViews, guide_skip
 * and guide_toggle_voice. Besides the inflate overloads here, GuideShareStep1Binding calls bind on
 * its btn_handle view, so that view must be this layout's LinearLayout root.
 */
package com.mivarex.sharkman.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.guide.R;

public final class GuideVoiceSkipMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView guideSkip;

  @NonNull
  public final ImageView guideToggleVoice;

  private GuideVoiceSkipMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView guideSkip, @NonNull ImageView guideToggleVoice) {
    this.rootView = rootView;
    this.guideSkip = guideSkip;
    this.guideToggleVoice = guideToggleVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideVoiceSkipMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideVoiceSkipMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added to parent only when asked. bind therefore
    // sees the LinearLayout root in both cases.
    View root = inflater.inflate(R.layout.guide_voice_skip_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideVoiceSkipMenuBinding bind(@NonNull View rootView) {
    int id;
    // guide_skip is checked first; if it is missing, guide_toggle_voice is never searched and the
    // message names guide_skip.
    missingId: {
      id = R.id.guide_skip;
      ImageView guideSkip = ViewBindings.findChildViewById(rootView, id);
      if (guideSkip == null) {
        break missingId;
      }

      id = R.id.guide_toggle_voice;
      ImageView guideToggleVoice = ViewBindings.findChildViewById(rootView, id);
      if (guideToggleVoice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, which covers a
      // btn_handle view of another type.
      return new GuideVoiceSkipMenuBinding((LinearLayout) rootView, guideSkip, guideToggleVoice);
    }
    // id holds whichever of the two lookups failed, and the thrown exception carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
