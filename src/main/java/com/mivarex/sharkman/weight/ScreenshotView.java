package com.mivarex.sharkman.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.common.util.WXShareUtil;

/**
 * Overlay that shows a screenshot over a page, with sharing to WeChat chat or Moments. Closing it
 * takes it off the page and runs the dismiss callback.
 */
public class ScreenshotView extends FrameLayout {
    private Activity mActivity;
    private Bitmap mBitmap;
    private Runnable mOnDismiss;
    private final ImageView mIvScreenshot;

    public ScreenshotView(Context context) {
        this(context, null);
    }

    public ScreenshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_screenshot_view, this, true);
        mIvScreenshot = findViewById(R.id.iv_screenshot);
        // The overlay takes all touches so the page below does not react.
        setClickable(true);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_share_wechat).setOnClickListener(v -> share(false));
        findViewById(R.id.tv_share_moment).setOnClickListener(v -> share(true));
    }

    public Activity getMActivity() {
        return mActivity;
    }

    /**
     * Sharing needs the activity; without one the share buttons do nothing.
     */
    public void setMActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Adds this view over parent with bitmap; the share row shows only when showShare is set.
     */
    public void show(ViewGroup parent, Bitmap bitmap, boolean showShare, Runnable onDismiss) {
        mBitmap = bitmap;
        mOnDismiss = onDismiss;
        mIvScreenshot.setImageBitmap(bitmap);
        findViewById(R.id.ll_share).setVisibility(showShare ? VISIBLE : GONE);
        if (getParent() == null) {
            parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void share(boolean toMoment) {
        if (mActivity == null || mBitmap == null) return;
        WXShareUtil.INSTANCE.shareImgToWx(mActivity, mBitmap, toMoment);
    }

    private void dismiss() {
        Runnable onDismiss = mOnDismiss;
        mOnDismiss = null;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (onDismiss != null) onDismiss.run();
    }

    /**
     * Takes the view off its page and drops the screenshot.
     */
    public void release() {
        mOnDismiss = null;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        mIvScreenshot.setImageDrawable(null);
        mBitmap = null;
    }
}
