/*
 * Holds typed references to three views of an inflated layout whose root must be a
 * ConstraintLayout. Each inflate call inflates without attaching, adds the root to the parent
 * itself when asked, and then passes the root to bind. bind looks up each child id in a fixed
 * order. It either builds the holder or throws an exception that names the first id it could not
 * find.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

/**
 * A view binding class for the layout <code>activity_test_fragment.xml</code>.
 *
 * <p>To use, call {@code ActivityTestFragmentBinding.inflate} or {@code
 * ActivityTestFragmentBinding.bind}.
 */
public final class ActivityTestFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View guide;

  @NonNull
  public final FrameLayout testFlRoot;

  @NonNull
  public final TextView tv1;

  private ActivityTestFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View guide,
      @NonNull FrameLayout testFlRoot, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.guide = guide;
    this.testFlRoot = testFlRoot;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent set to false returns a detached root that has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout params from the parent without
    // attaching; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_test_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding that lookup's id,
    // so the message after the block names that view. For example, if guide and test_fl_root are
    // found but tv1 is not, id is R.id.tv1 at the throw.
    missingId: {
      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.test_fl_root;
      FrameLayout testFlRoot = ViewBindings.findChildViewById(rootView, id);
      if (testFlRoot == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityTestFragmentBinding((ConstraintLayout) rootView, guide, testFlRoot, tv1);
    }
    // getResourceName returns the full package:type/entry name for the id, which makes the error
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
