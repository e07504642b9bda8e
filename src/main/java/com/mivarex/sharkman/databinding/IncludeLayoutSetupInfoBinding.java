/*
 * Binds one scroll-view-rooted layout to typed handles for eight SetupInfoView rows and two
 * TextViews. inflate loads the layout and passes its root to bind. bind looks up the ten
 * descendants in a fixed order, stops at the first absent one and throws NullPointerException
 * naming it; otherwise it passes every view to the private constructor. The root appears twice in
 * the result, as getRoot's value and as layoutInfo.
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
import com.mivarex.sharkman.weight.SetupInfoView;

public final class IncludeLayoutSetupInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as layoutInfo.
   */
  @NonNull
  private final CommonNestedScrollView rootView;

  @NonNull
  public final SetupInfoView itemAge;

  @NonNull
  public final SetupInfoView itemBirthday;

  @NonNull
  public final SetupInfoView itemBloodType;

  @NonNull
  public final SetupInfoView itemConstellation;

  @NonNull
  public final SetupInfoView itemHeight;

  @NonNull
  public final SetupInfoView itemMeasurements;

  @NonNull
  public final SetupInfoView itemName;

  @NonNull
  public final SetupInfoView itemWeight;

  /**
   * Same instance as rootView, because bind casts the root itself into this handle.
   */
  @NonNull
  public final CommonNestedScrollView layoutInfo;

  @NonNull
  public final TextView tvInfoDesc;

  @NonNull
  public final TextView tvInfoTitle;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * found.
   */
  private IncludeLayoutSetupInfoBinding(@NonNull CommonNestedScrollView rootView,
      @NonNull SetupInfoView itemAge, @NonNull SetupInfoView itemBirthday,
      @NonNull SetupInfoView itemBloodType, @NonNull SetupInfoView itemConstellation,
      @NonNull SetupInfoView itemHeight, @NonNull SetupInfoView itemMeasurements,
      @NonNull SetupInfoView itemName, @NonNull SetupInfoView itemWeight,
      @NonNull CommonNestedScrollView layoutInfo, @NonNull TextView tvInfoDesc,
      @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.itemAge = itemAge;
    this.itemBirthday = itemBirthday;
    this.itemBloodType = itemBloodType;
    this.itemConstellation = itemConstellation;
    this.itemHeight = itemHeight;
    this.itemMeasurements = itemMeasurements;
    this.itemName = itemName;
    this.itemWeight = itemWeight;
    this.layoutInfo = layoutInfo;
    this.tvInfoDesc = tvInfoDesc;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public CommonNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutSetupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutSetupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root rather than parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.include_layout_setup_info, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutSetupInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Any break leaves the block with id set to the view that was not found and skips the
    // constructor call.
    missingId: {
      id = R.id.item_age;
      // Lookups run in order, so when both item_age and item_name are absent the error names
      // item_age.
      SetupInfoView itemAge = ViewBindings.findChildViewById(rootView, id);
      if (itemAge == null) {
        break missingId;
      }

      id = R.id.item_birthday;
      SetupInfoView itemBirthday = ViewBindings.findChildViewById(rootView, id);
      if (itemBirthday == null) {
        break missingId;
      }

      id = R.id.item_blood_type;
      SetupInfoView itemBloodType = ViewBindings.findChildViewById(rootView, id);
      if (itemBloodType == null) {
        break missingId;
      }

      id = R.id.item_constellation;
      SetupInfoView itemConstellation = ViewBindings.findChildViewById(rootView, id);
      if (itemConstellation == null) {
        break missingId;
      }

      id = R.id.item_height;
      SetupInfoView itemHeight = ViewBindings.findChildViewById(rootView, id);
      if (itemHeight == null) {
        break missingId;
      }

      id = R.id.item_measurements;
      SetupInfoView itemMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (itemMeasurements == null) {
        break missingId;
      }

      id = R.id.item_name;
      SetupInfoView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_weight;
      SetupInfoView itemWeight = ViewBindings.findChildViewById(rootView, id);
      if (itemWeight == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type throws ClassCastException only
      // after all eight rows were found.
      CommonNestedScrollView layoutInfo = (CommonNestedScrollView) rootView;

      id = R.id.tv_info_desc;
      TextView tvInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDesc == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      return new IncludeLayoutSetupInfoBinding((CommonNestedScrollView) rootView, itemAge,
          itemBirthday, itemBloodType, itemConstellation, itemHeight, itemMeasurements, itemName,
          itemWeight, layoutInfo, tvInfoDesc, tvInfoTitle);
    }
    // getResourceName turns the integer id into its package-qualified name; a missing
    // tv_info_title, for example, yields a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
