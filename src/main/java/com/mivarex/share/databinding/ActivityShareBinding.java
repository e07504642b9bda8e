/*
 * Declares the abstract binding for activity_share, which exposes its llWb LinearLayout. The
 * static inflate helpers pass R.layout.activity_share to ViewDataBinding.inflateInternal, and bind
 * goes through ViewDataBinding.bind, using the default component when none is supplied. The
 * concrete object is ActivityShareBindingImpl, which DataBinderMapperImpl creates after checking
 * the root tag.
 */
package com.mivarex.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.share.R;

public abstract class ActivityShareBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llWb;

    /**
     * _localFieldCount is passed straight to ViewDataBinding; ActivityShareBindingImpl passes 0
     * because it observes no fields.
     */
    protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llWb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llWb = llWb;
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil.getDefaultComponent and then delegate
        // to the deprecated form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root to a parent itself.
        return ViewDataBinding.<ActivityShareBinding>inflateInternal(inflater, R.layout.activity_share, null, false, component);
    }

    public static ActivityShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShareBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the mapper; a view whose tag is not "layout/activity_share_0" makes
        // the mapper throw IllegalArgumentException.
        return (ActivityShareBinding)bind(component, view, R.layout.activity_share);
    }
}
