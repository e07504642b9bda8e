/*
 * Wraps an inflated item_function_skin_list_footer view, a ConstraintLayout root holding a single
 * tv_to_mall TextView. inflate adds the root to the parent only when attachToParent is true and
 * then calls bind. bind either returns the binding or throws a NullPointerException naming the
 * missing id.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

public final class ItemFunctionSkinListFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvToMall;

  private ItemFunctionSkinListFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvToMall) {
    this.rootView = rootView;
    this.tvToMall = tvToMall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionSkinListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunctionSkinListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; it is attached separately so the root is
    // always what bind receives.
    View root = inflater.inflate(R.layout.item_function_skin_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionSkinListFooterBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // Set before the lookup so the message after the block can name it.
      id = R.id.tv_to_mall;
      TextView tvToMall = ViewBindings.findChildViewById(rootView, id);
      if (tvToMall == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemFunctionSkinListFooterBinding((ConstraintLayout) rootView, tvToMall);
    }
    // Runs only when tv_to_mall is absent, turning its id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
