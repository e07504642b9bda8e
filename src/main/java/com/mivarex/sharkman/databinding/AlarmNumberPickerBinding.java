/*
 * Holds the single input TextView of a number-picker layout. Instead of returning a new root,
 * inflate places the layout's contents straight into the given parent and binds that parent as the
 * root. As a result, getRoot returns the caller's parent, typed as a plain View.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

/**
 * A view binding class for the layout <code>alarm_number_picker.xml</code>.
 *
 * <p>To use, call {@code AlarmNumberPickerBinding.inflate} or {@code
 * AlarmNumberPickerBinding.bind}.
 */
public final class AlarmNumberPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView numberpickerInput;

  private AlarmNumberPickerBinding(@NonNull View rootView, @NonNull TextView numberpickerInput) {
    this.rootView = rootView;
    this.numberpickerInput = numberpickerInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory: the layout is inflated into it and it becomes the bound root, so
    // this check fails early with a clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so no separate addView is
    // needed.
    inflater.inflate(R.layout.alarm_number_picker, parent);
    // The parent is bound, so the lookup searches the parent's children for the input view.
    return bind(parent);
  }

  @NonNull
  public static AlarmNumberPickerBinding bind(@NonNull View rootView) {
    int id;
    // If the id is not found, the exception after the block names numberpicker_input.
    missingId: {
      id = R.id.numberpicker_input;
      TextView numberpickerInput = ViewBindings.findChildViewById(rootView, id);
      if (numberpickerInput == null) {
        break missingId;
      }

      return new AlarmNumberPickerBinding(rootView, numberpickerInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
