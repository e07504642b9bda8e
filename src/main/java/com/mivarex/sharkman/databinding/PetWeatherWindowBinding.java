/*
 * Binds the weather window layout: a LinearLayout root with two image views and six
 * AppCompatTextView fields for city, temperature, weather, a weather description and two text
 * views used as close controls. inflate builds the tree from the layout resource and then calls
 * bind, which looks up all eight children by ID. Only when every lookup succeeds is the private
 * constructor called, so callers can use each field without null checks.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

public final class PetWeatherWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView closeOne;

  @NonNull
  public final AppCompatTextView closeSix;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final AppCompatTextView tvCity;

  @NonNull
  public final AppCompatTextView tvTemp;

  @NonNull
  public final AppCompatTextView tvWeather;

  @NonNull
  public final AppCompatTextView tvWeatherDes;

  private PetWeatherWindowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView closeOne, @NonNull AppCompatTextView closeSix,
      @NonNull ImageView ivClose, @NonNull ImageView ivPic, @NonNull AppCompatTextView tvCity,
      @NonNull AppCompatTextView tvTemp, @NonNull AppCompatTextView tvWeather,
      @NonNull AppCompatTextView tvWeatherDes) {
    this.rootView = rootView;
    this.closeOne = closeOne;
    this.closeSix = closeSix;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.tvCity = tvCity;
    this.tvTemp = tvTemp;
    this.tvWeather = tvWeather;
    this.tvWeatherDes = tvWeatherDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetWeatherWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attachment, giving a stand-alone tree whose root has
    // no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetWeatherWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout parameters here; the view joins it only in the
    // attachToParent branch below.
    View root = inflater.inflate(R.layout.pet_weather_window, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetWeatherWindowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing.
    int id;
    // Eight lookups run in declaration order, and id is reassigned before each one. The first null
    // result leaves this labelled block, so if both tv_temp and tv_weather are missing, only
    // tv_temp is reported.
    missingId: {
      id = R.id.close_one;
      AppCompatTextView closeOne = ViewBindings.findChildViewById(rootView, id);
      if (closeOne == null) {
        break missingId;
      }

      id = R.id.close_six;
      AppCompatTextView closeSix = ViewBindings.findChildViewById(rootView, id);
      if (closeSix == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_city;
      AppCompatTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      AppCompatTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      AppCompatTextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      // The resource ID mixes an underscore with camel case, tv_weatherDes, so the layout must use
      // exactly that spelling for this lookup to succeed.
      id = R.id.tv_weatherDes;
      AppCompatTextView tvWeatherDes = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDes == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new PetWeatherWindowBinding((LinearLayout) rootView, closeOne, closeSix, ivClose,
          ivPic, tvCity, tvTemp, tvWeather, tvWeatherDes);
    }
    // Resolves id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
