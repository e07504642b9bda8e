/*
 * Binds the payment method dialog layout to typed fields for its two payment buttons, close icon,
 * spacer, title text and title row, all beneath a LinearLayout root. Callers go through inflate,
 * which builds the tree from the layout resource, or straight to bind when the view already
 * exists; either way bind resolves all six children before construction. If a child is missing,
 * bind throws and no binding object is returned.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

public final class PayMethodDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnViaAlipay;

  @NonNull
  public final Button btnViaWechatPay;

  @NonNull
  public final ImageView close;

  /**
   * Looked up and stored like the other views even though it is a Space, so the layout must still
   * give it this ID or bind fails.
   */
  @NonNull
  public final Space spaceSeparator;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  private PayMethodDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnViaAlipay,
      @NonNull Button btnViaWechatPay, @NonNull ImageView close, @NonNull Space spaceSeparator,
      @NonNull TextView title, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.btnViaAlipay = btnViaAlipay;
    this.btnViaWechatPay = btnViaWechatPay;
    this.close = close;
    this.spaceSeparator = spaceSeparator;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayMethodDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a tree that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayMethodDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here is used only for layout parameters because attachToRoot is false;
    // attaching is done below when requested.
    View root = inflater.inflate(R.layout.pay_method_dialog, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayMethodDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the one that is missing.
    int id;
    // Lookups go in a fixed order: Alipay button, WeChat Pay button, close, spacer, title, title
    // row. A null result breaks out with id left on the view that failed, so the constructor below
    // runs only once all six are found.
    missingId: {
      id = R.id.btn_via_alipay;
      Button btnViaAlipay = ViewBindings.findChildViewById(rootView, id);
      if (btnViaAlipay == null) {
        break missingId;
      }

      id = R.id.btn_via_wechat_pay;
      Button btnViaWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (btnViaWechatPay == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.space_separator;
      Space spaceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (spaceSeparator == null) {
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

      // The cast needs the root view itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PayMethodDialogBinding((LinearLayout) rootView, btnViaAlipay, btnViaWechatPay,
          close, spaceSeparator, title, titleLayout);
    }
    // Turns id into a resource name so the exception names the missing view, for example the
    // spacer if only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
