/*
 * Wraps the host layout, a ConstraintLayout root that holds one FrameLayout container, and exposes
 * both views. Both inflate overloads end in bind. Callers can also call bind directly on a view
 * they have already inflated. bind looks up the container by id and builds the object, or throws a
 * NullPointerException naming the id when the container is absent.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

public final class LayoutActUnityCommonHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFrgContainer;

  private LayoutActUnityCommonHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFrgContainer) {
    this.rootView = rootView;
    this.flFrgContainer = flFrgContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActUnityCommonHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActUnityCommonHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets it supply layout params. Attaching is
    // done by hand below, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_act_unity_common_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActUnityCommonHostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.fl_frg_container;
      FrameLayout flFrgContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFrgContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when the
      // container was found.
      return new LayoutActUnityCommonHostBinding((ConstraintLayout) rootView, flFrgContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
