/*
 * Abstract data-binding class for the moments screen layout, R.layout.layout_frg_moments: it holds
 * ten of its views as final public fields and supplies static inflate and bind factories. Each
 * factory without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin, and those twins call into ViewDataBinding with this layout id. The library then
 * creates LayoutFrgMomentsBindingImpl, whose constructor finds the views and passes them up to
 * fill these fields. The fields are therefore set by the time a factory returns.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.moments.view.MomentsListRecyclerView;
import com.mivarex.sharkman.weight.NestedHorizontalLayout;

public abstract class LayoutFrgMomentsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView errorLogo;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ConstraintLayout layoutError;

    @NonNull
    public final FrameLayout layoutModel;

    @NonNull
    public final MomentsListRecyclerView momentsList;

    @NonNull
    public final NestedHorizontalLayout nestedLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final TextView tvText1;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only subclasses call this. _localFieldCount tells ViewDataBinding how many observable fields
     * to watch, and LayoutFrgMomentsBindingImpl passes 0. The view arguments arrive already cast
     * to their field types.
     */
    protected LayoutFrgMomentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView errorLogo, ImageView ivBack, ConstraintLayout layoutError,
                                      FrameLayout layoutModel, MomentsListRecyclerView momentsList,
                                      NestedHorizontalLayout nestedLayout, ProgressBar progressBar,
                                      TextView tvRefresh, TextView tvText1, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorLogo = errorLogo;
        this.ivBack = ivBack;
        this.layoutError = layoutError;
        this.layoutModel = layoutModel;
        this.momentsList = momentsList;
        this.nestedLayout = nestedLayout;
        this.progressBar = progressBar;
        this.tvRefresh = tvRefresh;
        this.tvText1 = tvText1;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutFrgMomentsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component stays null unless the app has set one through DataBindingUtil, and
        // in that case null is what gets passed on.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFrgMomentsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters for the new tree and becomes its parent only when
        // attachToRoot is true. The library picks the binding class from the layout id.
        return ViewDataBinding.<LayoutFrgMomentsBinding>inflateInternal(inflater, R.layout.layout_frg_moments, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutFrgMomentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFrgMomentsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // Passes a null parent and false, so the new root has no container layout parameters and
        // the caller must add it to a hierarchy.
        return ViewDataBinding.<LayoutFrgMomentsBinding>inflateInternal(inflater, R.layout.layout_frg_moments, null, false, component);
    }

    @NonNull
    public static LayoutFrgMomentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFrgMomentsBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds a binding over a view tree that already exists. The cast expects view to have
        // been inflated from layout_frg_moments.
        return (LayoutFrgMomentsBinding)bind(component, view, R.layout.layout_frg_moments);
    }
}
