// Stand-in for the gxd UI library's ContextCompat: drawable lookup through the context.
package gxd.android;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextCompat {

    private ContextCompat() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
