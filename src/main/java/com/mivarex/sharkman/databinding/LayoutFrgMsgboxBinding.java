/*
 * Abstract data-binding class for the message-box layout, R.layout.layout_frg_msgbox, exposing
 * eight of its views as final public fields. Static inflate and bind methods without a component
 * argument forward DataBindingUtil.getDefaultComponent() to deprecated overloads, which hand the
 * layout id to ViewDataBinding. The library then builds LayoutFrgMsgboxBindingImpl, whose
 * constructor passes the located views up to fill the fields. The fields never change after
 * construction.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.sharkman.R;

public abstract class LayoutFrgMsgboxBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout btnIntroOk;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivChatBg;

    @NonNull
    public final ImageView ivSpaceBg;

    @NonNull
    public final FrameLayout layoutModel;

    @NonNull
    public final ConstraintLayout msgContainer;

    @NonNull
    public final RecyclerView rvMsg;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from subclasses. The concrete one passes 0 for _localFieldCount because the
     * layout binds no observable fields.
     */
    protected LayoutFrgMsgboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout btnIntroOk, ImageView ivBack, ImageView ivChatBg,
                                     ImageView ivSpaceBg, FrameLayout layoutModel,
                                     ConstraintLayout msgContainer, RecyclerView rvMsg,
                                     TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnIntroOk = btnIntroOk;
        this.ivBack = ivBack;
        this.ivChatBg = ivChatBg;
        this.ivSpaceBg = ivSpaceBg;
        this.layoutModel = layoutModel;
        this.msgContainer = msgContainer;
        this.rvMsg = rvMsg;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutFrgMsgboxBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // When no app-wide component has been set in DataBindingUtil, the component passed on is
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFrgMsgboxBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new tree is added to root. In both cases root is used
        // for layout parameters.
        return ViewDataBinding.<LayoutFrgMsgboxBinding>inflateInternal(inflater, R.layout.layout_frg_msgbox, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutFrgMsgboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFrgMsgboxBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // No parent and no attaching: the caller must add the returned root view to a hierarchy
        // itself.
        return ViewDataBinding.<LayoutFrgMsgboxBinding>inflateInternal(inflater, R.layout.layout_frg_msgbox, null, false, component);
    }

    @NonNull
    public static LayoutFrgMsgboxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFrgMsgboxBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view tree inflated earlier. The cast relies on the library returning the binding
        // class registered for layout_frg_msgbox.
        return (LayoutFrgMsgboxBinding)bind(component, view, R.layout.layout_frg_msgbox);
    }
}
