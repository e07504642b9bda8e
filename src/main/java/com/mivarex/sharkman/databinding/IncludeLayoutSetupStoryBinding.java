/*
 * Binds a scroll-view-rooted layout to handles for a title TextView and a description TextView.
 * inflate passes the inflated root to bind, which reuses the root as layoutStory and requires both
 * text views to be present. If either is missing, bind throws NullPointerException with that
 * view's resource name.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.common.widget.CommonNestedScrollView;

public final class IncludeLayoutSetupStoryBinding implements ViewBinding {
  @NonNull
  private final CommonNestedScrollView rootView;

  /**
   * Same object as rootView; bind supplies the root for both.
   */
  @NonNull
  public final CommonNestedScrollView layoutStory;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private IncludeLayoutSetupStoryBinding(@NonNull CommonNestedScrollView rootView,
      @NonNull CommonNestedScrollView layoutStory, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutStory = layoutStory;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CommonNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutSetupStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutSetupStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's root is returned; parent only supplies layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_layout_setup_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutSetupStoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException even if both text views exist.
      CommonNestedScrollView layoutStory = (CommonNestedScrollView) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeLayoutSetupStoryBinding((CommonNestedScrollView) rootView, layoutStory,
          tvDesc, tvTitle);
    }
    // Reached only through a break, so id holds tv_desc or tv_title, whichever was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
