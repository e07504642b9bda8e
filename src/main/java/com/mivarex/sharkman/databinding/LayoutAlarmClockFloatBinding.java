/*
 * Wraps the alarm clock float layout, whose root is itself the ConstraintLayout exposed as
 * layoutModelAlarmClock. Both inflate overloads end in bind, which looks up no child views and
 * only casts the root. As a result, getRoot() and layoutModelAlarmClock return the same object.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivarex.sharkman.R;

public final class LayoutAlarmClockFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutModelAlarmClock;

  private LayoutAlarmClockFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutModelAlarmClock) {
    this.rootView = rootView;
    this.layoutModelAlarmClock = layoutModelAlarmClock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmClockFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmClockFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The view is added by hand when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_alarm_clock_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmClockFloatBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the exposed view is the root. A root that is not a
    // ConstraintLayout throws ClassCastException here.
    ConstraintLayout layoutModelAlarmClock = (ConstraintLayout) rootView;

    return new LayoutAlarmClockFloatBinding((ConstraintLayout) rootView, layoutModelAlarmClock);
  }
}
