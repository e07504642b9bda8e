/*
 * Declares the typed holder for the dialog_exchange_digital_wish_succ layout. It exposes the
 * layout's confirm and close controls, a scroll container and the content text. A subclass fills
 * the fields once at construction. The inflate overloads all reach ViewDataBinding.inflateInternal
 * with this layout's id, and bind wraps a root that was already inflated.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

import gxd.widget.TextView;

public abstract class DialogExchangeDigitalWishSuccBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnConfirm;
    @NonNull
    public final ImageView ivClose;
    /**
     * The scroll container is named layoutTask. Its type is ScrollView, which holds a single
     * direct child.
     */
    @NonNull
    public final ScrollView layoutTask;
    /**
     * tvContent is a gxd.widget.TextView, not android.widget.TextView. The import decides which
     * class both the field and the subclass cast use.
     */
    @NonNull
    public final TextView tvContent;

    protected DialogExchangeDigitalWishSuccBinding(Object _bindingComponent, View _root,
                                                   int _localFieldCount, AppCompatButton btnConfirm,
                                                   ImageView ivClose, ScrollView layoutTask,
                                                   TextView tvContent) {
        // The base constructor runs first with the observed-field count, and the four views are
        // then stored in final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.ivClose = ivClose;
        this.layoutTask = layoutTask;
        this.tvContent = tvContent;
    }

    @NonNull
    public static DialogExchangeDigitalWishSuccBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root,
                                                               boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogExchangeDigitalWishSuccBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup root,
                                                               boolean attachToRoot,
                                                               @Nullable Object component) {
        return ViewDataBinding.<DialogExchangeDigitalWishSuccBinding>inflateInternal(inflater, R.layout.dialog_exchange_digital_wish_succ, root, attachToRoot, component);
    }

    @NonNull
    public static DialogExchangeDigitalWishSuccBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and returns the root unattached, so the caller decides where it
        // is placed.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogExchangeDigitalWishSuccBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable Object component) {
        return ViewDataBinding.<DialogExchangeDigitalWishSuccBinding>inflateInternal(inflater, R.layout.dialog_exchange_digital_wish_succ, null, false, component);
    }

    public static DialogExchangeDigitalWishSuccBinding bind(@NonNull View view) {
        // Wraps an existing view with the default component; the view should be the root of this
        // dialog's layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogExchangeDigitalWishSuccBinding bind(@NonNull View view,
                                                            @Nullable Object component) {
        return (DialogExchangeDigitalWishSuccBinding)bind(component, view, R.layout.dialog_exchange_digital_wish_succ);
    }
}
