/*
 * Abstract data-binding base for a confirmation dialog layout with cancel and confirm buttons, a
 * close image and a content text view, and no bindable variables. Every static factory substitutes
 * the default DataBindingComponent where none is given. Each one then delegates to
 * ViewDataBinding.inflateInternal or bind with the dialog layout id, which returns the concrete
 * binding for that layout.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

import gxd.widget.TextView;

public abstract class DialogConfirmDoubleBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  /**
   * The confirm button is typed as AppCompatButton while the cancel button is a plain Button, so
   * each field's type follows its view class in the layout.
   */
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageView ivClose;

  /**
   * This is the gxd.widget TextView imported above, not the platform TextView.
   */
  @NonNull
  public final TextView tvContent;

  /**
   * Subclasses pass the views they resolved from the inflated layout, and the local field count
   * tells the base class how many observed objects to track.
   */
  protected DialogConfirmDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, AppCompatButton btnConfirm, ImageView ivClose, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogConfirmDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one has been registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated dialog root to root only when attachToRoot is true, and returns the
    // binding registered for this layout.
    return ViewDataBinding.<DialogConfirmDoubleBinding>inflateInternal(inflater, R.layout.dialog_confirm_double, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false always give a detached root, as a dialog needs before its content is
    // set.
    return ViewDataBinding.<DialogConfirmDoubleBinding>inflateInternal(inflater, R.layout.dialog_confirm_double, null, false, component);
  }

  @NonNull
  public static DialogConfirmDoubleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmDoubleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the dialog_confirm_double layout, so the
    // resolved binding has this type.
    return (DialogConfirmDoubleBinding)bind(component, view, R.layout.dialog_confirm_double);
  }
}
