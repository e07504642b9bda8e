/*
 * Holds typed references to twelve views of the trade_order_status_dialog layout, whose root is a
 * LinearLayout. The layout has separate processing, success and fail sections, plus contact and
 * confirm buttons, a close image and a title row. inflate always creates the view tree unattached
 * and then optionally adds it to the parent before handing it to bind. bind finds each child by ID
 * in a fixed order and builds the binding only when all twelve exist. Otherwise it throws a
 * NullPointerException naming the first ID it could not find. Callers switch sections and set
 * texts through the public fields.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

public final class TradeOrderStatusDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContactUs;

  @NonNull
  public final Button btnSuccessConfirm;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout llFailOperation;

  @NonNull
  public final LinearLayout llProcessing;

  @NonNull
  public final LinearLayout llResultFail;

  @NonNull
  public final LinearLayout llResultSuccess;

  @NonNull
  public final LinearLayout llSuccessOperation;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final AppCompatTextView tvContactUs;

  @NonNull
  public final AppCompatTextView tvMessageSuccess;

  /**
   * Private so that the only way in is bind, which guarantees every argument is a found, non-null
   * view.
   */
  private TradeOrderStatusDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContactUs, @NonNull Button btnSuccessConfirm, @NonNull ImageView close,
      @NonNull LinearLayout llFailOperation, @NonNull LinearLayout llProcessing,
      @NonNull LinearLayout llResultFail, @NonNull LinearLayout llResultSuccess,
      @NonNull LinearLayout llSuccessOperation, @NonNull TextView title,
      @NonNull LinearLayout titleLayout, @NonNull AppCompatTextView tvContactUs,
      @NonNull AppCompatTextView tvMessageSuccess) {
    this.rootView = rootView;
    this.btnContactUs = btnContactUs;
    this.btnSuccessConfirm = btnSuccessConfirm;
    this.close = close;
    this.llFailOperation = llFailOperation;
    this.llProcessing = llProcessing;
    this.llResultFail = llResultFail;
    this.llResultSuccess = llResultSuccess;
    this.llSuccessOperation = llSuccessOperation;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvContactUs = tvContactUs;
    this.tvMessageSuccess = tvMessageSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeOrderStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must add getRoot to a container, or use it as
    // dialog content, itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeOrderStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is done by hand below. A true
    // attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.trade_order_status_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeOrderStatusDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path for twelve lookups. Whichever check breaks,
    // id was set just before that lookup, so the code after the block reports the exact view that
    // was missing.
    missingId: {
      // The search order matters only for the error. If both close and title are absent, the
      // exception names close, because it is looked up earlier.
      id = R.id.btn_contact_us;
      Button btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btn_success_confirm;
      Button btnSuccessConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccessConfirm == null) {
        break missingId;
      }

      // AppCompatTextView fields below are typed more narrowly than TextView. findChildViewById
      // casts to the variable type, so a plain TextView under these IDs would throw
      // ClassCastException instead of being treated as missing.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll_fail_operation;
      LinearLayout llFailOperation = ViewBindings.findChildViewById(rootView, id);
      if (llFailOperation == null) {
        break missingId;
      }

      id = R.id.ll_processing;
      LinearLayout llProcessing = ViewBindings.findChildViewById(rootView, id);
      if (llProcessing == null) {
        break missingId;
      }

      id = R.id.ll_result_fail;
      LinearLayout llResultFail = ViewBindings.findChildViewById(rootView, id);
      if (llResultFail == null) {
        break missingId;
      }

      id = R.id.ll_result_success;
      LinearLayout llResultSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llResultSuccess == null) {
        break missingId;
      }

      id = R.id.ll_success_operation;
      LinearLayout llSuccessOperation = ViewBindings.findChildViewById(rootView, id);
      if (llSuccessOperation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      AppCompatTextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_message_success;
      AppCompatTextView tvMessageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSuccess == null) {
        break missingId;
      }

      // The root must be a LinearLayout, because the cast is unchecked and getRoot returns that
      // narrowed type.
      return new TradeOrderStatusDialogBinding((LinearLayout) rootView, btnContactUs,
          btnSuccessConfirm, close, llFailOperation, llProcessing, llResultFail, llResultSuccess,
          llSuccessOperation, title, titleLayout, tvContactUs, tvMessageSuccess);
    }
    // Only reached after a break, so id always holds a real ID from the sequence above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
