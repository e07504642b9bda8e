/*
 * Binds a tip popup layout whose only bound view is its root LinearLayout. bind checks for null
 * and then uses that same root for both fields, so getRoot and layoutPopupPlaceDesc always refer
 * to the same object.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.sharkman.R;

public final class PopupAlarmsTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; changes made through either field affect the one view.
   */
  @NonNull
  public final LinearLayout layoutPopupPlaceDesc;

  private PopupAlarmsTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPopupPlaceDesc) {
    this.rootView = rootView;
    this.layoutPopupPlaceDesc = layoutPopupPlaceDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAlarmsTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAlarmsTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.popup_alarms_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAlarmsTipBinding bind(@NonNull View rootView) {
    // Checked explicitly because bind does no child lookup that would otherwise fail on a null
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; the root itself carries this ID, so the cast reuses rootView and
    // fails with ClassCastException for a non-LinearLayout root.
    LinearLayout layoutPopupPlaceDesc = (LinearLayout) rootView;

    return new PopupAlarmsTipBinding((LinearLayout) rootView, layoutPopupPlaceDesc);
  }
}
