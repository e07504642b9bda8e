/*
 * Wraps the guide_home_step5 layout, whose root is a GuideStepContainer with one required child,
 * top_tip_view, exposed through its own nested GuideTopTipViewBinding. Callers either call
 * inflate, which creates the view tree and hands it to bind, or call bind on a tree that already
 * exists. Either way a binding is returned only once the child has been found.
 */
package com.mivarex.sharkman.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.guide.R;
import com.mivarex.sharkman.guide.base.GuideStepContainer;

public final class GuideHomeStep5Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final GuideTopTipViewBinding topTipView;

  private GuideHomeStep5Binding(@NonNull GuideStepContainer rootView,
      @NonNull GuideTopTipViewBinding topTipView) {
    this.rootView = rootView;
    this.topTipView = topTipView;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHomeStep5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHomeStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built from it. Attaching happens
    // separately below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.guide_home_step5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHomeStep5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.top_tip_view;
      // If top_tip_view is absent, control leaves the labeled block with id still set to it, and
      // the exception below names that id.
      View topTipView = ViewBindings.findChildViewById(rootView, id);
      if (topTipView == null) {
        break missingId;
      }
      GuideTopTipViewBinding binding_topTipView = GuideTopTipViewBinding.bind(topTipView);

      // The cast requires the layout root to be a GuideStepContainer; any other root throws
      // ClassCastException.
      return new GuideHomeStep5Binding((GuideStepContainer) rootView, binding_topTipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
