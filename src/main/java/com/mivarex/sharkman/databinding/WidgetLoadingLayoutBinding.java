/*
 * Binds the widget_loading_layout layout, a FrameLayout root that contains one ProgressBar with ID
 * progress_bar. The inflate overloads create the view tree without attaching it, add it to the
 * parent only when asked, and then call bind. bind requires the progress bar and returns a binding
 * whose getRoot is the FrameLayout.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

public final class WidgetLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private WidgetLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The addView below does, and requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadingLayoutBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's children. A missing progress_bar leads to the
    // exception, whose message uses the ID's resource name.
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.progress_bar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // An unchecked cast, so the root must be a FrameLayout.
    return new WidgetLoadingLayoutBinding((FrameLayout) rootView, progressBar);
  }
}
