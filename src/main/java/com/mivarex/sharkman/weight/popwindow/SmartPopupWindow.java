/*
 * Measures the content view with no size limits, takes the anchor's position in its window and
 * shifts it by the vertical and horizontal choice, then shows the popup at that point. Builder
 * only holds the content view and creates the window.
 */
package com.mivarex.sharkman.weight.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow placed beside an anchor view by a vertical and a horizontal position.
 */
public class SmartPopupWindow extends PopupWindow {

    private SmartPopupWindow(View contentView) {
        // Wrap-content size and focusable; with outside touch enabled and a background set, a tap
        // outside closes the popup.
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAtAnchorView(View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos) {
        showAtAnchorView(anchor, vertPos, horizPos, true);
    }

    /**
     * With fitInScreen the popup is kept inside the screen; without it, it is placed at the
     * computed window position as is.
     */
    public void showAtAnchorView(View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos,
                                 boolean fitInScreen) {
        View content = getContentView();
        // UNSPECIFIED in both axes gives the content's natural size, which the offsets below need.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        switch (vertPos) {
            case VerticalPosition.ABOVE: y -= height; break;
            case VerticalPosition.BELOW: y += anchor.getHeight(); break;
            case VerticalPosition.ALIGN_BOTTOM: y += anchor.getHeight() - height; break;
            // Integer division truncates: an anchor height of 40 and a popup height of 60 give y
            // += -10.
            case VerticalPosition.CENTER: y += (anchor.getHeight() - height) / 2; break;
            default: break;
        }
        // Example: anchor at x 100 with width 80, popup width 120; LEFT gives -20, RIGHT 180,
        // ALIGN_RIGHT 60, CENTER 80. Any other value leaves x at the anchor's left edge.
        switch (horizPos) {
            case HorizontalPosition.LEFT: x -= width; break;
            case HorizontalPosition.RIGHT: x += anchor.getWidth(); break;
            case HorizontalPosition.ALIGN_RIGHT: x += anchor.getWidth() - width; break;
            case HorizontalPosition.CENTER: x += (anchor.getWidth() - width) / 2; break;
            default: break;
        }
        setClippingEnabled(fitInScreen);
        // NO_GRAVITY makes x and y the popup's top-left corner.
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public static class Builder {
        private final View mContentView;

        private Builder(View contentView) {
            mContentView = contentView;
        }

        public static Builder build(Context context, View contentView) {
            return new Builder(contentView);
        }

        public SmartPopupWindow createPopupWindow() {
            return new SmartPopupWindow(mContentView);
        }
    }
}
