/*
 * Binds a layout whose ConstraintLayout root holds a FrameLayout container and a
 * CommonTabSelectView, and exposes both as final fields. Both inflate overloads end in bind, and
 * bind can also take a root that is already inflated. bind checks every required child and throws
 * rather than return a partly filled binding.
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

import com.mivarex.sharkman.common.widget.CommonTabSelectView;
import com.mivarex.sharkman.unity.R;

public final class LayoutActUnityTestHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFrgContainer;

  @NonNull
  public final CommonTabSelectView tabSelect;

  private LayoutActUnityTestHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFrgContainer, @NonNull CommonTabSelectView tabSelect) {
    this.rootView = rootView;
    this.flFrgContainer = flFrgContainer;
    this.tabSelect = tabSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActUnityTestHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActUnityTestHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes the call return the layout's own root rather than the
    // parent, while parent still supplies layout params. Attaching is done by hand afterwards, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_act_unity_test_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActUnityTestHostBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view, and the
    // exception names that view; for example, a layout without tab_select reports tab_select.
    missingId: {
      id = R.id.fl_frg_container;
      FrameLayout flFrgContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFrgContainer == null) {
        break missingId;
      }

      id = R.id.tab_select;
      CommonTabSelectView tabSelect = ViewBindings.findChildViewById(rootView, id);
      if (tabSelect == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new LayoutActUnityTestHostBinding((ConstraintLayout) rootView, flFrgContainer,
          tabSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
