/*
 * Declares the typed holder for the activity_recharge_detail layout. It exposes nine views: two
 * switch rows, a description block, a recycler list, a toolbar, and their text and divider views.
 * The concrete subclass fills the final fields once in its constructor. Instances come from any
 * inflate overload, each ending in ViewDataBinding.inflateInternal with
 * R.layout.activity_recharge_detail, or from bind on a root already inflated from that layout.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.common.widget.CommonRecyclervView;
import com.mivarex.sharkman.common.widget.GlobalToolBar;
import com.mivarex.sharkman.common.widget.SwitchCompat;
import com.mivarex.sharkman.mall.R;

public abstract class ActivityRechargeDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llChargeOptimize;
    @NonNull
    public final LinearLayout llDesc;
    @NonNull
    public final CommonRecyclervView recycler;
    /**
     * Both switches are the project's own com.mivarex.sharkman.common.widget.SwitchCompat, not the
     * androidx widget with the same simple name. The import must stay on this package for the
     * casts to match.
     */
    @NonNull
    public final SwitchCompat switchBatteryOptimize;
    @NonNull
    public final SwitchCompat switchButtonRecharge;
    @NonNull
    public final GlobalToolBar toolbar;
    @NonNull
    public final TextView tvBetterEffect;
    @NonNull
    public final TextView tvDescTitle;
    /**
     * Typed only as View, so only base View methods are available without a cast.
     */
    @NonNull
    public final View viewDescDivider;

    protected ActivityRechargeDetailBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, LinearLayout llChargeOptimize,
                                            LinearLayout llDesc,
                                            CommonRecyclervView recycler,
                                            SwitchCompat switchBatteryOptimize,
                                            SwitchCompat switchButtonRecharge, GlobalToolBar toolbar,
                                            TextView tvBetterEffect, TextView tvDescTitle,
                                            View viewDescDivider) {
        // The count goes straight to ViewDataBinding, which keeps one change-listener slot per
        // observable field. The subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.llChargeOptimize = llChargeOptimize;
        this.llDesc = llDesc;
        this.recycler = recycler;
        this.switchBatteryOptimize = switchBatteryOptimize;
        this.switchButtonRecharge = switchButtonRecharge;
        this.toolbar = toolbar;
        this.tvBetterEffect = tvBetterEffect;
        this.tvDescTitle = tvDescTitle;
        this.viewDescDivider = viewDescDivider;
    }

    @NonNull
    public static ActivityRechargeDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        // Picks up the default DataBindingComponent from DataBindingUtil, which is null unless one
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRechargeDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root,
                                                        boolean attachToRoot,
                                                        @Nullable Object component) {
        // The non-deprecated overloads route here with the default component.
        return ViewDataBinding.<ActivityRechargeDetailBinding>inflateInternal(inflater, R.layout.activity_recharge_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRechargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRechargeDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is not added to any
        // ViewGroup.
        return ViewDataBinding.<ActivityRechargeDetailBinding>inflateInternal(inflater, R.layout.activity_recharge_detail, null, false, component);
    }

    public static ActivityRechargeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRechargeDetailBinding bind(@NonNull View view,
                                                     @Nullable Object component) {
        // The argument should be the root of an activity_recharge_detail layout, and the returned
        // binding is cast to this class.
        return (ActivityRechargeDetailBinding)bind(component, view, R.layout.activity_recharge_detail);
    }
}
