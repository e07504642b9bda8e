/*
 * Binds a toast layout whose root view is the single TextView. The same object is exposed both as
 * the root and as tvToastText, so no child lookup takes place.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.sharkman.R;

public final class LayoutToastWhiteBgBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvToastText;

  private LayoutToastWhiteBgBinding(@NonNull TextView rootView, @NonNull TextView tvToastText) {
    this.rootView = rootView;
    this.tvToastText = tvToastText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastWhiteBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastWhiteBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toast_white_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastWhiteBgBinding bind(@NonNull View rootView) {
    // Explicit null check, because no ID lookup runs here that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself; a root of any other type throws ClassCastException.
    TextView tvToastText = (TextView) rootView;

    return new LayoutToastWhiteBgBinding((TextView) rootView, tvToastText);
  }
}
