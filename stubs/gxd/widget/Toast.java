// Stand-in for the gxd UI library's Toast: wraps a platform text toast.
package gxd.widget;

import android.content.Context;

public class Toast {

    public static final int LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT;

    private final android.widget.Toast mToast;

    private Toast(android.widget.Toast toast) {
        mToast = toast;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return new Toast(android.widget.Toast.makeText(context, text, duration));
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        mToast.show();
    }

    public void cancel() {
        mToast.cancel();
    }
}
