/*
 * Binds the guide_kbn_layout_gestures layout: a ConstraintLayout root holding three ImageViews and
 * two DragZoomLayout children, found by id in the order the fields are declared. The root is
 * stored twice, as the private rootView_ returned by getRoot and as the public rootView field, and
 * both hold the same object. inflate creates the tree and passes it to bind. bind either returns a
 * binding with every field set or throws, naming the first id it could not find.
 */
package com.mivarex.sharkman.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.guide.R;
import com.mivarex.sharkman.guide.kbn.DragZoomLayout;

public final class GuideKbnLayoutGesturesBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is kept apart from the public rootView field below, which refers to
   * the same view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivLongClickModel;

  @NonNull
  public final ImageView ivShadowMoveGesture;

  @NonNull
  public final ImageView ivShadowScaleGesture;

  @NonNull
  public final DragZoomLayout layoutDrag;

  @NonNull
  public final DragZoomLayout layoutZoom;

  /**
   * The same reference as rootView_, exposed publicly so callers can reach the root as a named
   * field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The parameter names mirror the fields, but bind passes its cast root first and its local
   * rootView_ last. Both arguments are the same object, so the order has no visible effect.
   */
  private GuideKbnLayoutGesturesBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView ivLongClickModel, @NonNull ImageView ivShadowMoveGesture,
      @NonNull ImageView ivShadowScaleGesture, @NonNull DragZoomLayout layoutDrag,
      @NonNull DragZoomLayout layoutZoom, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.ivLongClickModel = ivLongClickModel;
    this.ivShadowMoveGesture = ivShadowMoveGesture;
    this.ivShadowScaleGesture = ivShadowScaleGesture;
    this.layoutDrag = layoutDrag;
    this.layoutZoom = layoutZoom;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static GuideKbnLayoutGesturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideKbnLayoutGesturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root keeps parent-based layout params. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.guide_kbn_layout_gestures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideKbnLayoutGesturesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are missing only the first one checked
      // is reported. For example, if iv_long_click_model and layout_zoom are both absent, the
      // message names iv_long_click_model.
      id = R.id.iv_long_click_model;
      ImageView ivLongClickModel = ViewBindings.findChildViewById(rootView, id);
      if (ivLongClickModel == null) {
        break missingId;
      }

      id = R.id.iv_shadow_move_gesture;
      ImageView ivShadowMoveGesture = ViewBindings.findChildViewById(rootView, id);
      if (ivShadowMoveGesture == null) {
        break missingId;
      }

      id = R.id.iv_shadow_scale_gesture;
      ImageView ivShadowScaleGesture = ViewBindings.findChildViewById(rootView, id);
      if (ivShadowScaleGesture == null) {
        break missingId;
      }

      id = R.id.layout_drag;
      DragZoomLayout layoutDrag = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrag == null) {
        break missingId;
      }

      id = R.id.layout_zoom;
      DragZoomLayout layoutZoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutZoom == null) {
        break missingId;
      }

      // The root has no lookup and cannot fail the null checks. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view exception.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new GuideKbnLayoutGesturesBinding((ConstraintLayout) rootView, ivLongClickModel,
          ivShadowMoveGesture, ivShadowScaleGesture, layoutDrag, layoutZoom, rootView_);
    }
    // getResourceName turns the integer id back into a name such as package:id/layout_zoom, so the
    // message points at the view in the layout rather than at a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
