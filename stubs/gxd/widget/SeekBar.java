// Stand-in for the gxd UI library's SeekBar: a plain platform SeekBar.
package gxd.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SeekBar extends android.widget.SeekBar {

    public SeekBar(Context context) {
        super(context);
    }

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
