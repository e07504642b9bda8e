/*
 * Gives typed access to the eight views of the fragment_sms_verification_code layout: phone number
 * and code inputs, a button that requests a code, a confirm button, a close icon, an EULA checkbox
 * and its policy text. inflate builds the layout and passes its root to bind. bind checks the
 * children in a fixed order, stopping at the first missing one and throwing an exception that
 * names its ID. When all eight are found, it builds the instance with the root cast to
 * LinearLayout, so every field is non-null.
 */
package com.mivarex.sharkman.dataengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.dataengine.R;

public final class FragmentSmsVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CheckBox eulaCheckbox;

  /**
   * Declared as a TextView rather than a Button, so only TextView methods are available on it
   * through this field.
   */
  @NonNull
  public final TextView getVerificationCodeButton;

  @NonNull
  public final LinearLayout llPolicyClick;

  @NonNull
  public final EditText phoneNumberInput;

  @NonNull
  public final TextView policyTV;

  @NonNull
  public final EditText verificationCodeInput;

  /**
   * Private, so every instance comes from bind after all eight lookups have succeeded.
   */
  private FragmentSmsVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView closeButton, @NonNull CheckBox eulaCheckbox,
      @NonNull TextView getVerificationCodeButton, @NonNull LinearLayout llPolicyClick,
      @NonNull EditText phoneNumberInput, @NonNull TextView policyTV,
      @NonNull EditText verificationCodeInput) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.closeButton = closeButton;
    this.eulaCheckbox = eulaCheckbox;
    this.getVerificationCodeButton = getVerificationCodeButton;
    this.llPolicyClick = llPolicyClick;
    this.phoneNumberInput = phoneNumberInput;
    this.policyTV = policyTV;
    this.verificationCodeInput = verificationCodeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root get matching layout params; if attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_sms_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsVerificationCodeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup tried last, so after a break it identifies which view was
    // missing.
    int id;
    // The labeled block replaces nested ifs: any null result breaks straight out to the exception
    // below, and reaching the return means all eight views exist.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.eula_checkbox;
      CheckBox eulaCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (eulaCheckbox == null) {
        break missingId;
      }

      id = R.id.get_verification_code_button;
      TextView getVerificationCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getVerificationCodeButton == null) {
        break missingId;
      }

      id = R.id.ll_policy_click;
      LinearLayout llPolicyClick = ViewBindings.findChildViewById(rootView, id);
      if (llPolicyClick == null) {
        break missingId;
      }

      id = R.id.phone_number_input;
      EditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.policyTV;
      TextView policyTV = ViewBindings.findChildViewById(rootView, id);
      if (policyTV == null) {
        break missingId;
      }

      id = R.id.verification_code_input;
      EditText verificationCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a layout whose root is another type fails with
      // ClassCastException rather than the missing-view error.
      return new FragmentSmsVerificationCodeBinding((LinearLayout) rootView, btnConfirm, closeButton,
          eulaCheckbox, getVerificationCodeButton, llPolicyClick, phoneNumberInput, policyTV,
          verificationCodeInput);
    }
    // For example, if policyTV is absent, id still equals R.id.policyTV, and its full resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
