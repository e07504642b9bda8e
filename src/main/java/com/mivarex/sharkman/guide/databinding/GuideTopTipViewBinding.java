/*
 * View binding for guide_top_tip_view: a ConstraintLayout root holding the TextView guide_top_tip.
 * inflate hands the new view to bind, which either finds the text view or throws
 * NullPointerException with the id's resource name. A root that is not a ConstraintLayout fails
 * the cast instead.
 */
package com.mivarex.sharkman.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.guide.R;

public final class GuideTopTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guideTopTip;

  private GuideTopTipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guideTopTip) {
    this.rootView = rootView;
    this.guideTopTip = guideTopTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideTopTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideTopTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent separately, so bind receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.guide_top_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideTopTipViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives the single lookup the same error exit used by the other bindings.
    missingId: {
      id = R.id.guide_top_tip;
      TextView guideTopTip = ViewBindings.findChildViewById(rootView, id);
      if (guideTopTip == null) {
        break missingId;
      }

      // The root is cast, not checked, so a different root type throws ClassCastException here.
      return new GuideTopTipViewBinding((ConstraintLayout) rootView, guideTopTip);
    }
    // The message uses the resource name of the missing id, for example its entry guide_top_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
