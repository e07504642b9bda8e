/*
 * View-binding holder for layout_function_list_view that keeps the root LinearLayout and nine
 * child views found by id. inflate creates the view tree and then calls bind. bind looks up each
 * required id in turn and builds the holder only when all of them are present; otherwise it throws
 * a NullPointerException naming the first id it failed to find. Nothing here tracks state or
 * schedules updates, and the fields are fixed once bind returns.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.common.widget.CommonRecyclervView;

public final class LayoutFunctionListViewBinding implements ViewBinding {

    /**
     * Kept private and handed out through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnData;

    @NonNull
    public final TextView btnStory;

    @NonNull
    public final LinearLayout llSetUp;

    @NonNull
    public final LinearLayout llTab;

    @NonNull
    public final CommonRecyclervView rvFunctionList;

    @NonNull
    public final CommonRecyclervView rvSkinList;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvHeader2;

    @NonNull
    public final View viewPlaceholder;

    /**
     * Private, so every instance comes from bind after each view has been found.
     */
    private LayoutFunctionListViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnData,
                                          @NonNull TextView btnStory, @NonNull LinearLayout llSetUp,
                                          @NonNull LinearLayout llTab,
                                          @NonNull CommonRecyclervView rvFunctionList,
                                          @NonNull CommonRecyclervView rvSkinList,
                                          @NonNull TextView tvHeader, @NonNull TextView tvHeader2,
                                          @NonNull View viewPlaceholder) {
        this.rootView = rootView;
        this.btnData = btnData;
        this.btnStory = btnStory;
        this.llSetUp = llSetUp;
        this.llTab = llTab;
        this.rvFunctionList = rvFunctionList;
        this.rvSkinList = rvSkinList;
        this.tvHeader = tvHeader;
        this.tvHeader2 = tvHeader2;
        this.viewPlaceholder = viewPlaceholder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFunctionListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFunctionListViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching is wanted. Otherwise inflate would return
        // the parent instead of the new root, and bind needs the new root. parent still shapes its
        // layout parameters.
        View root = inflater.inflate(R.layout.layout_function_list_view, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFunctionListViewBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it still holds the id that was not found.
        int id;
        // Any break leaves this block early, which skips the constructor call and lands on the
        // throw below.
        missingId: {
            id = R.id.btn_data;
            // findChildViewById searches below rootView and returns null when no descendant has
            // the id.
            TextView btnData = ViewBindings.findChildViewById(rootView, id);
            if (btnData == null) {
                break missingId;
            }

            id = R.id.btn_story;
            TextView btnStory = ViewBindings.findChildViewById(rootView, id);
            if (btnStory == null) {
                break missingId;
            }

            id = R.id.ll_set_up;
            LinearLayout llSetUp = ViewBindings.findChildViewById(rootView, id);
            if (llSetUp == null) {
                break missingId;
            }

            id = R.id.ll_tab;
            LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
            if (llTab == null) {
                break missingId;
            }

            id = R.id.rv_function_list;
            CommonRecyclervView rvFunctionList = ViewBindings.findChildViewById(rootView, id);
            if (rvFunctionList == null) {
                break missingId;
            }

            id = R.id.rv_skin_list;
            CommonRecyclervView rvSkinList = ViewBindings.findChildViewById(rootView, id);
            if (rvSkinList == null) {
                break missingId;
            }

            id = R.id.tv_header;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tv_header2;
            TextView tvHeader2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader2 == null) {
                break missingId;
            }

            id = R.id.view_placeholder;
            // Typed as a plain View, so a view of any class with this id passes.
            View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (viewPlaceholder == null) {
                break missingId;
            }

            // Assumes the layout's root is a LinearLayout. Any other root type throws
            // ClassCastException here.
            return new LayoutFunctionListViewBinding((LinearLayout) rootView, btnData, btnStory,
                    llSetUp, llTab, rvFunctionList, rvSkinList, tvHeader, tvHeader2,
                    viewPlaceholder);
        }
        // Gives the full resource name, for example com.mivarex.sharkman:id/btn_data.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is reported. For example, if btn_story and
        // tv_header are both absent, the checks stop at btn_story and the message ends with its
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
