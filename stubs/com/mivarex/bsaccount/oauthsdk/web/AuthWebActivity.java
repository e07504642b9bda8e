// Stand-in for the BS account OAuth SDK's AuthWebActivity: the default AuthWebActivityBase screen, the
// WebView with a progress bar on top and a tap-to-retry message on load errors.
package com.mivarex.bsaccount.oauthsdk.web;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class AuthWebActivity extends AuthWebActivityBase {
    private ProgressBar mProgress;
    private TextView mError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWebView() == null) {
            return; // the base finished early
        }
        FrameLayout root = new FrameLayout(this);
        root.addView(getWebView());
        mProgress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(mProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mError = new TextView(this);
        mError.setText("网络错误，点击重试");
        mError.setGravity(Gravity.CENTER);
        mError.setBackgroundColor(0xFFFFFFFF);
        mError.setVisibility(View.GONE);
        mError.setOnClickListener(v -> refreshWebView());
        root.addView(mError);
        setContentView(root);
    }

    @Override
    protected void onShowProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onHideProgress() {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onShowErrorUI() {
        mError.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onHideErrorUI() {
        mError.setVisibility(View.GONE);
    }

    @Override
    protected void onUpdateProgress(int newProgress) {
        mProgress.setProgress(newProgress);
    }
}
