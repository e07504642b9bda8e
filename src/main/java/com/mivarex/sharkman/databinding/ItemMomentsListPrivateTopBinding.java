/*
 * Wraps a layout whose root is itself a LoadingImageView, so bind needs no child lookup and
 * rootView and ivImage are the same object. Both inflate overloads build that view and pass it to
 * bind.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.common.widget.LoadingImageView;

public final class ItemMomentsListPrivateTopBinding implements ViewBinding {
  @NonNull
  private final LoadingImageView rootView;

  @NonNull
  public final LoadingImageView ivImage;

  private ItemMomentsListPrivateTopBinding(@NonNull LoadingImageView rootView,
      @NonNull LoadingImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LoadingImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentsListPrivateTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentsListPrivateTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. When asked to, the caller's parent receives the view through
    // addView below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_moments_list_private_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentsListPrivateTopBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the parameter, rather than later without one.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is cast, so a root of any other type throws ClassCastException here.
    LoadingImageView ivImage = (LoadingImageView) rootView;

    return new ItemMomentsListPrivateTopBinding((LoadingImageView) rootView, ivImage);
  }
}
