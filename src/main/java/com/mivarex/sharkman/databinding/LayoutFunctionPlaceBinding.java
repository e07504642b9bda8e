/*
 * View-binding holder for layout_function_place, whose root is a NestedScrollView; it keeps the
 * root plus seventeen views in fields. inflate creates the tree and calls bind. bind checks
 * sixteen ids one after another, first the images, then the containers, then the plain view, and
 * builds the holder only if every one is found. The first absent id ends the search and becomes
 * the message of a NullPointerException. layoutPlace is not looked up at all: it is the root view
 * itself, so bind takes it straight from rootView.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

public final class LayoutFunctionPlaceBinding implements ViewBinding {

    /**
     * Same object as layoutPlace. It is exposed through getRoot, as the ViewBinding interface
     * requires.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView ivAlarmclock;

    @NonNull
    public final ImageView ivAlarmclockArrow;

    @NonNull
    public final ImageView ivChargeArrow;

    @NonNull
    public final ImageView ivDesktopModelArrow;

    @NonNull
    public final ImageView ivGameBroadcast;

    @NonNull
    public final ImageView ivGameBroadcastArrow;

    @NonNull
    public final ImageView ivKanban;

    @NonNull
    public final ImageView ivMorningclock;

    @NonNull
    public final ImageView ivMorningclockArrow;

    @NonNull
    public final ImageView ivRecharge;

    @NonNull
    public final ConstraintLayout layoutAlarmclock;

    @NonNull
    public final ConstraintLayout layoutGameBroadcast;

    @NonNull
    public final ConstraintLayout layoutKanban;

    @NonNull
    public final ConstraintLayout layoutMorningclock;

    /**
     * Not a child view: bind sets this from rootView, so it and getRoot() return one object.
     */
    @NonNull
    public final NestedScrollView layoutPlace;

    @NonNull
    public final ConstraintLayout layoutRecharge;

    @NonNull
    public final View viewMorningClock;

    /**
     * Private, so every instance comes from bind after all sixteen lookups have passed. The root
     * arrives twice, once as rootView and once as layoutPlace.
     */
    private LayoutFunctionPlaceBinding(@NonNull NestedScrollView rootView,
                                       @NonNull ImageView ivAlarmclock,
                                       @NonNull ImageView ivAlarmclockArrow,
                                       @NonNull ImageView ivChargeArrow,
                                       @NonNull ImageView ivDesktopModelArrow,
                                       @NonNull ImageView ivGameBroadcast,
                                       @NonNull ImageView ivGameBroadcastArrow,
                                       @NonNull ImageView ivKanban,
                                       @NonNull ImageView ivMorningclock,
                                       @NonNull ImageView ivMorningclockArrow,
                                       @NonNull ImageView ivRecharge,
                                       @NonNull ConstraintLayout layoutAlarmclock,
                                       @NonNull ConstraintLayout layoutGameBroadcast,
                                       @NonNull ConstraintLayout layoutKanban,
                                       @NonNull ConstraintLayout layoutMorningclock,
                                       @NonNull NestedScrollView layoutPlace,
                                       @NonNull ConstraintLayout layoutRecharge,
                                       @NonNull View viewMorningClock) {
        this.rootView = rootView;
        this.ivAlarmclock = ivAlarmclock;
        this.ivAlarmclockArrow = ivAlarmclockArrow;
        this.ivChargeArrow = ivChargeArrow;
        this.ivDesktopModelArrow = ivDesktopModelArrow;
        this.ivGameBroadcast = ivGameBroadcast;
        this.ivGameBroadcastArrow = ivGameBroadcastArrow;
        this.ivKanban = ivKanban;
        this.ivMorningclock = ivMorningclock;
        this.ivMorningclockArrow = ivMorningclockArrow;
        this.ivRecharge = ivRecharge;
        this.layoutAlarmclock = layoutAlarmclock;
        this.layoutGameBroadcast = layoutGameBroadcast;
        this.layoutKanban = layoutKanban;
        this.layoutMorningclock = layoutMorningclock;
        this.layoutPlace = layoutPlace;
        this.layoutRecharge = layoutRecharge;
        this.viewMorningClock = viewMorningClock;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFunctionPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFunctionPlaceBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new NestedScrollView rather than parent.
        // bind must receive the new root, and parent still shapes its layout parameters.
        View root = inflater.inflate(R.layout.layout_function_place, parent, false);
        // parent must be non-null here, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFunctionPlaceBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so on a break it names the view that was
        // missing.
        int id;
        // Any break leaves this block early, which skips the constructor call and lands on the
        // throw after it.
        missingId: {
            id = R.id.iv_alarmclock;
            // findChildViewById searches below rootView and returns null when no descendant has
            // the id. The result is cast to the variable's type, so a view with this id but
            // another class throws ClassCastException instead of breaking out.
            ImageView ivAlarmclock = ViewBindings.findChildViewById(rootView, id);
            if (ivAlarmclock == null) {
                break missingId;
            }

            // This arrow image is required like every other view here, because bind has no
            // optional lookups.
            id = R.id.iv_alarmclock_arrow;
            ImageView ivAlarmclockArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivAlarmclockArrow == null) {
                break missingId;
            }

            id = R.id.iv_charge_arrow;
            ImageView ivChargeArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivChargeArrow == null) {
                break missingId;
            }

            id = R.id.iv_desktop_model_arrow;
            ImageView ivDesktopModelArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivDesktopModelArrow == null) {
                break missingId;
            }

            id = R.id.iv_game_broadcast;
            ImageView ivGameBroadcast = ViewBindings.findChildViewById(rootView, id);
            if (ivGameBroadcast == null) {
                break missingId;
            }

            id = R.id.iv_game_broadcast_arrow;
            ImageView ivGameBroadcastArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivGameBroadcastArrow == null) {
                break missingId;
            }

            id = R.id.iv_kanban;
            ImageView ivKanban = ViewBindings.findChildViewById(rootView, id);
            if (ivKanban == null) {
                break missingId;
            }

            id = R.id.iv_morningclock;
            ImageView ivMorningclock = ViewBindings.findChildViewById(rootView, id);
            if (ivMorningclock == null) {
                break missingId;
            }

            id = R.id.iv_morningclock_arrow;
            ImageView ivMorningclockArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivMorningclockArrow == null) {
                break missingId;
            }

            id = R.id.iv_recharge;
            ImageView ivRecharge = ViewBindings.findChildViewById(rootView, id);
            if (ivRecharge == null) {
                break missingId;
            }

            // Container lookups start only after all ten image lookups have passed, so a layout
            // missing both an image and a container reports the image.
            id = R.id.layout_alarmclock;
            ConstraintLayout layoutAlarmclock = ViewBindings.findChildViewById(rootView, id);
            if (layoutAlarmclock == null) {
                break missingId;
            }

            id = R.id.layout_game_broadcast;
            ConstraintLayout layoutGameBroadcast = ViewBindings.findChildViewById(rootView, id);
            if (layoutGameBroadcast == null) {
                break missingId;
            }

            id = R.id.layout_kanban;
            ConstraintLayout layoutKanban = ViewBindings.findChildViewById(rootView, id);
            if (layoutKanban == null) {
                break missingId;
            }

            id = R.id.layout_morningclock;
            ConstraintLayout layoutMorningclock = ViewBindings.findChildViewById(rootView, id);
            if (layoutMorningclock == null) {
                break missingId;
            }

            // rootView is cast without a lookup because findChildViewById never checks the root
            // itself. This cast sits outside the null checks, so a root that is not a
            // NestedScrollView throws ClassCastException here.
            NestedScrollView layoutPlace = (NestedScrollView) rootView;

            // id still held R.id.layout_morningclock through the layoutPlace step, which sets
            // nothing, and it moves on only now.
            id = R.id.layout_recharge;
            ConstraintLayout layoutRecharge = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecharge == null) {
                break missingId;
            }

            id = R.id.view_morning_clock;
            // Typed as a plain View, so any view class with this id passes.
            View viewMorningClock = ViewBindings.findChildViewById(rootView, id);
            if (viewMorningClock == null) {
                break missingId;
            }

            return new LayoutFunctionPlaceBinding((NestedScrollView) rootView, ivAlarmclock,
                    ivAlarmclockArrow, ivChargeArrow, ivDesktopModelArrow, ivGameBroadcast,
                    ivGameBroadcastArrow, ivKanban, ivMorningclock, ivMorningclockArrow, ivRecharge,
                    layoutAlarmclock, layoutGameBroadcast, layoutKanban, layoutMorningclock,
                    layoutPlace, layoutRecharge, viewMorningClock);
        }
        // Full resource name, such as com.mivarex.sharkman:id/iv_kanban.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: with only iv_recharge missing, the nine earlier image lookups succeed and the
        // tenth breaks out. The message ends with the full resource name of iv_recharge, and the
        // six later lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
