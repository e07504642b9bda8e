// Stand-in for the gxd UI library's Toolbar: a row with a back button and a title; a back tap calls
// SimpleListener.onBackClick().
package gxd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import gxd.sdk.R;

public class Toolbar extends LinearLayout {

    public interface SimpleListener {
        void onBackClick();
    }

    private final TextView mTitleView;
    private SimpleListener mSimpleListener;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(context, null, 0, R.style.GxdToolbarBack);
        back.setOnClickListener(v -> {
            if (mSimpleListener != null) {
                mSimpleListener.onBackClick();
            }
        });
        addView(back);
        mTitleView = new TextView(context, null, 0, R.style.GxdToolbarTitle);
        addView(mTitleView);
        // The title may also come from android:title in the layout.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.title});
        mTitleView.setText(a.getText(0));
        a.recycle();
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setSimpleListener(SimpleListener listener) {
        mSimpleListener = listener;
    }
}
