/*
 * Gives typed access to the views of the layout_popup_gender layout. It holds nine views named for
 * female, male and unknown options: a LinearLayout, a check icon and a label for each option.
 * inflate expands the layout and passes its root to bind. bind looks up each child by id and
 * builds the binding. A missing child stops bind with a NullPointerException naming its id, and
 * getRoot returns the outer LinearLayout.
 */
package com.mivarex.sharkman.dataengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.dataengine.R;

public final class LayoutPopupGenderBinding implements ViewBinding {
  /**
   * Has the same LinearLayout type as the three row fields, but it holds the outer view, not a
   * child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFemaleCheck;

  @NonNull
  public final AppCompatImageView ivMaleCheck;

  @NonNull
  public final AppCompatImageView ivUnknownCheck;

  @NonNull
  public final LinearLayout llFemale;

  @NonNull
  public final LinearLayout llMale;

  @NonNull
  public final LinearLayout llUnknown;

  @NonNull
  public final AppCompatTextView tvFemale;

  @NonNull
  public final AppCompatTextView tvMale;

  @NonNull
  public final AppCompatTextView tvUnknown;

  /**
   * Called only from bind, after all nine lookups have returned non-null views.
   */
  private LayoutPopupGenderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivFemaleCheck, @NonNull AppCompatImageView ivMaleCheck,
      @NonNull AppCompatImageView ivUnknownCheck, @NonNull LinearLayout llFemale,
      @NonNull LinearLayout llMale, @NonNull LinearLayout llUnknown,
      @NonNull AppCompatTextView tvFemale, @NonNull AppCompatTextView tvMale,
      @NonNull AppCompatTextView tvUnknown) {
    this.rootView = rootView;
    this.ivFemaleCheck = ivFemaleCheck;
    this.ivMaleCheck = ivMaleCheck;
    this.ivUnknownCheck = ivUnknownCheck;
    this.llFemale = llFemale;
    this.llMale = llMale;
    this.llUnknown = llUnknown;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvUnknown = tvUnknown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater, so the result is always the
    // inflated root, whatever the flag is. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_popup_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupGenderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block early skips the constructor call and goes to the error path. id
    // keeps the last value assigned. For example, with ll_male absent, the three check icons and
    // ll_female are found first, and the break leaves id = R.id.ll_male.
    missingId: {
      id = R.id.iv_female_check;
      AppCompatImageView ivFemaleCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivFemaleCheck == null) {
        break missingId;
      }

      id = R.id.iv_male_check;
      AppCompatImageView ivMaleCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivMaleCheck == null) {
        break missingId;
      }

      id = R.id.iv_unknown_check;
      AppCompatImageView ivUnknownCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivUnknownCheck == null) {
        break missingId;
      }

      id = R.id.ll_female;
      LinearLayout llFemale = ViewBindings.findChildViewById(rootView, id);
      if (llFemale == null) {
        break missingId;
      }

      id = R.id.ll_male;
      LinearLayout llMale = ViewBindings.findChildViewById(rootView, id);
      if (llMale == null) {
        break missingId;
      }

      id = R.id.ll_unknown;
      LinearLayout llUnknown = ViewBindings.findChildViewById(rootView, id);
      if (llUnknown == null) {
        break missingId;
      }

      id = R.id.tv_female;
      AppCompatTextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tv_male;
      AppCompatTextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tv_unknown;
      AppCompatTextView tvUnknown = ViewBindings.findChildViewById(rootView, id);
      if (tvUnknown == null) {
        break missingId;
      }

      // The cast assumes the passed root is a LinearLayout. Another view type throws a
      // ClassCastException here, even though all children were found.
      return new LayoutPopupGenderBinding((LinearLayout) rootView, ivFemaleCheck, ivMaleCheck,
          ivUnknownCheck, llFemale, llMale, llUnknown, tvFemale, tvMale, tvUnknown);
    }
    // The resulting message is "Missing required view with ID: " followed by the resource name of
    // the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
