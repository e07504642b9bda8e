/*
 * Shows a text label above a progress bar and applies label and visibility changes later, through
 * a Handler, instead of during the call. setProgress and incrementProgressBy change the bar at
 * once and then queue one UPDATE_PROGRESS message, which rewrites the label as a whole-number
 * percentage of progress over max. setText, showProgress and hideProgress store the new value in a
 * field and queue their own message. The handler reads the field only when it runs, so several
 * calls before then collapse into one update that shows the last value. The progress percentage
 * and setText write to the same TextView, so whichever message runs last decides the label.
 */
package gxd.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import gxd.sdk.R;

import java.text.NumberFormat;

/**
 * 按钮进度条
 */
public class ButtonProgress extends FrameLayout {

    /**
     * Message codes for the handler; each kind is queued at most once at a time.
     */
    private static final int UPDATE_PROGRESS = 0;
    private static final int UPDATE_TEXT = 1;
    private static final int UPDATE_VISIBLE = 2;

    /**
     * Read in init and again by the handler, so show/hideProgress only need to flip it before
     * queuing.
     */
    private boolean mProgressBarVis = false;
    private TextView mButton;
    private ProgressBar mProgressBar;
    private CharSequence mText;
    private NumberFormat mProgressPercentFormat;
    private Handler mViewUpdateHandler;

    public ButtonProgress(Context context) {
        this(context, null);
    }

    public ButtonProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Subclasses can override getLayoutId and getBgResId, but the inflated layout must contain
        // views with the ids gxd_button and gxd_progress_bar, because both are used right after
        // without a null check.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        setBackgroundResource(getBgResId());
        mButton = findViewById(R.id.gxd_button);
        mProgressBar = findViewById(R.id.gxd_progress_bar);
        mProgressBar.setVisibility(mProgressBarVis ? VISIBLE : INVISIBLE);
        // Locale-dependent percent format with no decimals, e.g. progress 1 of max 3 gives 0.333…
        // and the label "33%".
        mProgressPercentFormat = NumberFormat.getPercentInstance();
        mProgressPercentFormat.setMaximumFractionDigits(0);

        // The no-argument Handler binds to the Looper of the thread that builds the view, so label
        // updates run there.
        mViewUpdateHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case UPDATE_PROGRESS:
                        // The division is done in double, so a max of 0 yields a non-finite ratio
                        // instead of throwing.
                        double ratio = (double)mProgressBar.getProgress() / (double)mProgressBar.getMax();
                        String format = mProgressPercentFormat.format(ratio);
                        mButton.setText(format);
                        break;
                    case UPDATE_TEXT:
                        mButton.setText(mText);
                        break;
                    case UPDATE_VISIBLE:
                        mProgressBar.setVisibility(mProgressBarVis ? VISIBLE : INVISIBLE);
                        break;
                }
            }
        };
    }

    protected int getLayoutId() {
        return R.layout.ir4s_button_progress;
    }

    protected int getBgResId() {
        return R.drawable.ir4s_button_progress_bordered_bg;
    }

    public TextView getButton() {
        return mButton;
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
        onProgressChanged();
    }

    /**
     * Only the bar changes here; the label keeps its old percentage until the next progress
     * change.
     */
    public void setMax(int max) {
        mProgressBar.setMax(max);
    }

    public void incrementProgressBy(int diff) {
        mProgressBar.incrementProgressBy(diff);
        onProgressChanged();
    }

    private void onProgressChanged() {
       // Skipping the send while a message is pending means rapid progress calls cause one label
       // refresh, which reads the latest progress.
       if (!mViewUpdateHandler.hasMessages(UPDATE_PROGRESS)) {
           mViewUpdateHandler.sendEmptyMessage(UPDATE_PROGRESS);
       }
    }

    public void setText(CharSequence text) {
        mText = text;
        if (!mViewUpdateHandler.hasMessages(UPDATE_TEXT)) {
            mViewUpdateHandler.sendEmptyMessage(UPDATE_TEXT);
        }
    }

    /**
     * Resolves the string resource, then takes the same queued path as the CharSequence overload.
     */
    public void setText(int resid) {
        mText = getContext().getText(resid);
        setText(mText);
    }

    /**
     * Shares the UPDATE_VISIBLE message with showProgress, so the last call before it runs decides
     * visibility.
     */
    public void hideProgress() {
        mProgressBarVis = false;
        if (!mViewUpdateHandler.hasMessages(UPDATE_VISIBLE)) {
            mViewUpdateHandler.sendEmptyMessage(UPDATE_VISIBLE);
        }
    }

    public void showProgress() {
        mProgressBarVis = true;
        if (!mViewUpdateHandler.hasMessages(UPDATE_VISIBLE)) {
            mViewUpdateHandler.sendEmptyMessage(UPDATE_VISIBLE);
        }
    }

}
