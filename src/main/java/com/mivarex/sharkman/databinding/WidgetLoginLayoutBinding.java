/*
 * Binds the widget_login_layout layout, whose root FrameLayout is itself the login container. No
 * child lookup is done, so loginContainer and getRoot return the same view. inflate creates the
 * view tree unattached, optionally adds it to the parent, and passes it to bind.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.sharkman.R;

public final class WidgetLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, as set up in bind.
   */
  @NonNull
  public final FrameLayout loginContainer;

  private WidgetLoginLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loginContainer) {
    this.rootView = rootView;
    this.loginContainer = loginContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The manual addView needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.widget_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoginLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the container, so a root that is not a FrameLayout throws
    // ClassCastException here rather than a missing-view error.
    FrameLayout loginContainer = (FrameLayout) rootView;

    return new WidgetLoginLayoutBinding((FrameLayout) rootView, loginContainer);
  }
}
