/*
 * Declares the typed holder for the activity_exchange_wish layout. It exposes the layout's
 * buttons, goods list, toolbar and currency view, plus the root container itself as rootView. A
 * subclass constructor supplies these views once, and they stay fixed for the life of the binding.
 * Instances come from the inflate overloads, which all reach ViewDataBinding.inflateInternal with
 * R.layout.activity_exchange_wish, or from bind on a root that was already inflated.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.sharkman.common.widget.GlobalToolBar;
import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.weight.WishBoxCurrencyDetailView;

public abstract class ActivityExchangeWishBinding extends ViewDataBinding {
    @NonNull
    public final Button btnExchange;
    @NonNull
    public final AppCompatButton btnExchangeRecords;
    /**
     * The layout's top-level ConstraintLayout itself, so callers can reach the root with its
     * concrete type without casting getRoot().
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rvGoods;
    @NonNull
    public final GlobalToolBar toolbar;
    @NonNull
    public final WishBoxCurrencyDetailView wishBoxCurrencyDetailView;

    protected ActivityExchangeWishBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          Button btnExchange, AppCompatButton btnExchangeRecords,
                                          ConstraintLayout rootView, RecyclerView rvGoods,
                                          GlobalToolBar toolbar,
                                          WishBoxCurrencyDetailView wishBoxCurrencyDetailView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnExchange = btnExchange;
        this.btnExchangeRecords = btnExchangeRecords;
        this.rootView = rootView;
        this.rvGoods = rvGoods;
        this.toolbar = toolbar;
        this.wishBoxCurrencyDetailView = wishBoxCurrencyDetailView;
    }

    @NonNull
    public static ActivityExchangeWishBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        // Passes the default component, which stays null unless one was registered with
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityExchangeWishBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root,
                                                      boolean attachToRoot,
                                                      @Nullable Object component) {
        // attachToRoot behaves as in LayoutInflater: when it is true the view is added to root,
        // and when it is false root still supplies LayoutParams.
        return ViewDataBinding.<ActivityExchangeWishBinding>inflateInternal(inflater, R.layout.activity_exchange_wish, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityExchangeWishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityExchangeWishBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // No parent is given, so the root comes back detached, and its layout parameters are not
        // resolved against a container.
        return ViewDataBinding.<ActivityExchangeWishBinding>inflateInternal(inflater, R.layout.activity_exchange_wish, null, false, component);
    }

    public static ActivityExchangeWishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityExchangeWishBinding bind(@NonNull View view,
                                                   @Nullable Object component) {
        // Expects the root view of an inflated activity_exchange_wish layout, and casts the result
        // to this type.
        return (ActivityExchangeWishBinding)bind(component, view, R.layout.activity_exchange_wish);
    }
}
