/*
 * Binds a layout whose ConstraintLayout root holds only a FrameLayout Unity container. inflate
 * prepares the root, and bind checks for fl_unity_container before wrapping both views.
 */
package com.mivarex.sharkman.unity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.unity.R;

public final class LayoutFrgUnityTestMallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flUnityContainer;

  private LayoutFrgUnityTestMallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flUnityContainer) {
    this.rootView = rootView;
    this.flUnityContainer = flUnityContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrgUnityTestMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrgUnityTestMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than the parent needs attachToRoot false, so attaching is
    // done here, and only with a non-null parent.
    View root = inflater.inflate(R.layout.layout_frg_unity_test_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFrgUnityTestMallBinding bind(@NonNull View rootView) {
    int id;
    // With one required child the block has a single exit: a missing fl_unity_container breaks out
    // and becomes a NullPointerException naming it.
    missingId: {
      id = R.id.fl_unity_container;
      FrameLayout flUnityContainer = ViewBindings.findChildViewById(rootView, id);
      if (flUnityContainer == null) {
        break missingId;
      }

      return new LayoutFrgUnityTestMallBinding((ConstraintLayout) rootView, flUnityContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
