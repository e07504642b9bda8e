// Stand-in for the gxd UI library's ItemView: a settings row of icon, title over summary, and a right widget
// inflated from android:widgetLayout. A view with id gxd_compound_button in that widget holds the checked
// state, and a tap anywhere on the row toggles it.
package gxd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gxd.sdk.R;

public class ItemView extends LinearLayout {

    private final LinearLayout mTextColumn;
    private final FrameLayout mRightWidget;
    private TextView mTitleView;
    private TextView mSummaryView;
    private CompoundButton mCompoundButton;
    private boolean mChecked;
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.gxdItemViewStyle);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Ir4sItemView, defStyleAttr, 0);
        Drawable icon = a.getDrawable(R.styleable.Ir4sItemView_android_icon);
        CharSequence title = a.getText(R.styleable.Ir4sItemView_android_title);
        CharSequence summary = a.getText(R.styleable.Ir4sItemView_android_summary);
        int widgetLayout = a.getResourceId(R.styleable.Ir4sItemView_android_widgetLayout, 0);
        mChecked = a.getBoolean(R.styleable.Ir4sItemView_android_checked, false);
        a.recycle();

        if (icon != null) {
            ImageView iconView = (ImageView) LayoutInflater.from(context).inflate(R.layout.gxd_itemview_icon_small, this, false);
            iconView.setImageDrawable(icon);
            addView(iconView);
        }
        mTextColumn = new LinearLayout(context);
        mTextColumn.setOrientation(VERTICAL);
        addView(mTextColumn, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (!TextUtils.isEmpty(title)) {
            getTitleView().setText(title);
        }
        if (!TextUtils.isEmpty(summary)) {
            getSummaryView().setText(summary);
        }
        mRightWidget = new FrameLayout(context);
        addView(mRightWidget);
        if (widgetLayout != 0) {
            LayoutInflater.from(context).inflate(widgetLayout, mRightWidget);
            mCompoundButton = mRightWidget.findViewById(R.id.gxd_compound_button);
        }
        if (mCompoundButton != null) {
            mCompoundButton.setChecked(mChecked);
            mCompoundButton.setOnCheckedChangeListener((button, checked) -> {
                mChecked = checked;
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged(button, checked);
                }
            });
            setOnClickListener(v -> setChecked(!mChecked));
        }
    }

    /** Created on first use, below the title. */
    public TextView getSummaryView() {
        if (mSummaryView == null) {
            mSummaryView = new TextView(getContext(), null, 0, R.style.Ir4sItemViewSummary);
            mTextColumn.addView(mSummaryView);
        }
        return mSummaryView;
    }

    private TextView getTitleView() {
        if (mTitleView == null) {
            mTitleView = new TextView(getContext(), null, 0, R.style.Ir4sItemViewTitle);
            mTextColumn.addView(mTitleView, 0);
        }
        return mTitleView;
    }

    public ViewGroup getRightWidget() {
        return mRightWidget;
    }

    public boolean isChecked() {
        return mChecked;
    }

    /** Through the compound button when there is one, so the listener hears real changes. */
    public void setChecked(boolean checked) {
        if (mCompoundButton != null) {
            mCompoundButton.setChecked(checked);
        } else {
            mChecked = checked;
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }
}
