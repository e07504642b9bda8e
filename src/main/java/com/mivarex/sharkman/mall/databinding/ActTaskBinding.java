/*
 * Declares the typed view holder for the act_task layout; a concrete subclass passes the three
 * child views it exposes into the constructor, and they never change afterwards. Callers get an
 * instance in one of two ways. They can inflate the layout through any inflate overload, and every
 * overload ends in ViewDataBinding.inflateInternal with R.layout.act_task. Or they can wrap an
 * already inflated root with bind.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.common.widget.CommonTabSelectView;
import com.mivarex.sharkman.common.widget.GlobalToolBar;
import com.mivarex.sharkman.mall.R;

public abstract class ActTaskBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameTask;
    @NonNull
    public final CommonTabSelectView tabSelectView;
    @NonNull
    public final GlobalToolBar toolBar;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The three views
     * should be non-null, since the fields are marked NonNull.
     */
    protected ActTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             FrameLayout frameTask, CommonTabSelectView tabSelectView,
                             GlobalToolBar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameTask = frameTask;
        this.tabSelectView = tabSelectView;
        this.toolBar = toolBar;
    }

    @NonNull
    public static ActTaskBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one
        // was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActTaskBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup root, boolean attachToRoot,
                                         @Nullable Object component) {
        // attachToRoot behaves as in LayoutInflater: when it is true the inflated view is added to
        // root, and when it is false root only supplies LayoutParams.
        return ViewDataBinding.<ActTaskBinding>inflateInternal(inflater, R.layout.act_task, root, attachToRoot, component);
    }

    @NonNull
    public static ActTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActTaskBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable Object component) {
        // With no parent, the root's LayoutParams are not resolved against a container, and the
        // view is returned unattached.
        return ViewDataBinding.<ActTaskBinding>inflateInternal(inflater, R.layout.act_task, null, false, component);
    }

    public static ActTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActTaskBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an inflated act_task layout, and the result is
        // cast to this class.
        return (ActTaskBinding)bind(component, view, R.layout.act_task);
    }
}
