/*
 * Wraps a layout whose root view is itself a gxd.widget Switch, with no children to look up. Both
 * the private root and the public gxdCompoundButton field refer to that same object, so getRoot
 * and the field are interchangeable.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.sharkman.R;

/**
 * A view binding class for the layout <code>common_switch.xml</code>.
 *
 * <p>To use, call {@code CommonSwitchBinding.inflate} or {@code
 * CommonSwitchBinding.bind}.
 */
public final class CommonSwitchBinding implements ViewBinding {
  @NonNull
  private final gxd.widget.Switch rootView;

  @NonNull
  public final gxd.widget.Switch gxdCompoundButton;

  private CommonSwitchBinding(@NonNull gxd.widget.Switch rootView,
      @NonNull gxd.widget.Switch gxdCompoundButton) {
    this.rootView = rootView;
    this.gxdCompoundButton = gxdCompoundButton;
  }

  @Override
  @NonNull
  public gxd.widget.Switch getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and the root is added to the parent below only when
    // attachToParent is true; a null parent with true throws there.
    View root = inflater.inflate(R.layout.common_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSwitchBinding bind(@NonNull View rootView) {
    // This explicit check gives a named NullPointerException instead of a failed cast on a null
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id search is done, so any view that is not a gxd.widget Switch fails here with a
    // ClassCastException.
    gxd.widget.Switch gxdCompoundButton = (gxd.widget.Switch) rootView;

    return new CommonSwitchBinding((gxd.widget.Switch) rootView, gxdCompoundButton);
  }
}
