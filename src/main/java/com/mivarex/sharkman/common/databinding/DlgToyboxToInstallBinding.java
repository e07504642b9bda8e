/*
 * Gives typed access to the two TextViews, tv_cancel and tv_ok, of the dlg_toybox_to_install
 * layout, whose root is a ConstraintLayout. inflate creates the tree, attaches it if asked, and
 * passes it to bind. bind looks up tv_cancel, then tv_ok, and builds the binding only when both
 * exist.
 */
package com.mivarex.sharkman.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.common.R;

public final class DlgToyboxToInstallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private DlgToyboxToInstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgToyboxToInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached; callers add getRoot() to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgToyboxToInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching waits for the addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dlg_toybox_to_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgToyboxToInstallBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to that view, so the exception reports the first
    // missing one.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new DlgToyboxToInstallBinding((ConstraintLayout) rootView, tvCancel, tvOk);
    }
    // getResourceName gives the full package:id/name string for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
