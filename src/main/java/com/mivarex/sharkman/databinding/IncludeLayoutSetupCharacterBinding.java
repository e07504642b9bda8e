/*
 * Wraps one LinearLayout-rooted layout in typed view handles without data binding. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up three required descendants
 * by id in a fixed order and reuses the root itself as layoutSetup. The first lookup that returns
 * null ends the labeled block, and the id still held in id names the missing view in the thrown
 * NullPointerException.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

public final class IncludeLayoutSetupCharacterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSetupCharacterShow;

  @NonNull
  public final LinearLayout layoutSetup;

  @NonNull
  public final LinearLayout setupCharacterContent;

  @NonNull
  public final TextView tvSetupCharacterDesc;

  private IncludeLayoutSetupCharacterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSetupCharacterShow, @NonNull LinearLayout layoutSetup,
      @NonNull LinearLayout setupCharacterContent, @NonNull TextView tvSetupCharacterDesc) {
    this.rootView = rootView;
    this.ivSetupCharacterShow = ivSetupCharacterShow;
    this.layoutSetup = layoutSetup;
    this.setupCharacterContent = setupCharacterContent;
    this.tvSetupCharacterDesc = tvSetupCharacterDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutSetupCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutSetupCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, not the parent, while
    // still using parent to build layout params; attaching is then done by hand.
    View root = inflater.inflate(R.layout.include_layout_setup_character, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutSetupCharacterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_setup_character_show;
      // findChildViewById searches the root's descendants, not the root itself.
      ImageView ivSetupCharacterShow = ViewBindings.findChildViewById(rootView, id);
      if (ivSetupCharacterShow == null) {
        break missingId;
      }

      // The root serves as this handle, so a root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-id error.
      LinearLayout layoutSetup = (LinearLayout) rootView;

      id = R.id.setup_character_content;
      LinearLayout setupCharacterContent = ViewBindings.findChildViewById(rootView, id);
      if (setupCharacterContent == null) {
        break missingId;
      }

      id = R.id.tv_setup_character_desc;
      TextView tvSetupCharacterDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupCharacterDesc == null) {
        break missingId;
      }

      return new IncludeLayoutSetupCharacterBinding((LinearLayout) rootView, ivSetupCharacterShow,
          layoutSetup, setupCharacterContent, tvSetupCharacterDesc);
    }
    // If setup_character_content is absent, for example, id still holds that id here and the
    // message includes its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
