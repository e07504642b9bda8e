/*
 * Declares typed view fields for a layout that holds an ImageView, a RecyclerView and a TextView,
 * plus the static entry points that produce a binding. The inflate overloads inflate the layout
 * through ViewDataBinding.inflateInternal, and bind attaches to a view already inflated from it.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent(), so every path ends
 * in a component-taking version. A concrete subclass supplies the views through the protected
 * constructor.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.mivarex.sharkman.R;

/**
 * Binding for R.layout.dialog_fragment_sign_in: the close button, the 7-day list and the period text.
 */
public abstract class DialogFragmentSignInBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView signInList;

  @NonNull
  public final TextView tvTime;

  /**
   * Each view arrives already found and cast by the subclass, and is assigned exactly once here.
   */
  protected DialogFragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView signInList, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.signInList = signInList;
    this.tvTime = tvTime;
  }

  @NonNull
  public static DialogFragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated tree to root only when attachToRoot is true; a null root supplies no
    // parent layout params.
    return ViewDataBinding.<DialogFragmentSignInBinding>inflateInternal(inflater, R.layout.dialog_fragment_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the tree comes back detached and has no parent
    // layout params.
    return ViewDataBinding.<DialogFragmentSignInBinding>inflateInternal(inflater, R.layout.dialog_fragment_sign_in, null, false, component);
  }

  public static DialogFragmentSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (DialogFragmentSignInBinding)bind(component, view, R.layout.dialog_fragment_sign_in);
  }
}
