/*
 * Extends a vertical, non-reversed LinearLayoutManager only to pass on onLayoutCompleted: after
 * the base class finishes a pass, the registered listener gets this manager and the layout state,
 * so it can read child positions that are final for that pass.
 */
package com.mivarex.sharkman.alarm;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical layout for the alarm pickers that reports each finished layout pass.
 */
public class PickerLayoutManager extends LinearLayoutManager {

    public interface OnLayoutCompleteListener {
        void onLayoutCompleted(LinearLayoutManager layoutManager, RecyclerView.State state);
    }

    private OnLayoutCompleteListener mOnLayoutCompleteListener;

    public PickerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnLayoutCompleteListener(OnLayoutCompleteListener listener) {
        mOnLayoutCompleteListener = listener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // With no listener set, layout completes as usual.
        if (mOnLayoutCompleteListener != null) {
            mOnLayoutCompleteListener.onLayoutCompleted(this, state);
        }
    }
}
