/*
 * Wraps the dialog_version_upgrade_progress layout and gives typed references to its progress bar
 * and progress text. inflate builds the view tree and passes it to bind. bind looks up each child
 * by id and throws a NullPointerException that names the first id it cannot find. The root is cast
 * to ConstraintLayout, and getRoot returns it.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.mall.R;

public final class DialogVersionUpgradeProgressBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the same ConstraintLayout that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressUpgrade;

  @NonNull
  public final TextView tvProgress;

  private DialogVersionUpgradeProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressUpgrade, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.progressUpgrade = progressUpgrade;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpgradeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpgradeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view here only on request, so bind always receives the
    // layout's own root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_version_upgrade_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpgradeProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.progress_upgrade;
      ProgressBar progressUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (progressUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogVersionUpgradeProgressBinding((ConstraintLayout) rootView, progressUpgrade,
          tvProgress);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
