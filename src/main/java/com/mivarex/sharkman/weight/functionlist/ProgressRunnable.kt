/*
 * Ticks the list adapter's progress toward its maximum, reposting itself on the shared handler and
 * redrawing the clicked row, then stops playback once the maximum is reached.
 */
package com.mivarex.sharkman.weight.functionlist

class ProgressRunnable(private val view: FunctionListView): Runnable {

    override fun run() {
        if (view.mListAdapter!!.mProgress < view.mListAdapter!!.mMaxProgress) {
            // Both the step and the delay are max/100, so a max of 3000 adds 30 every 30 ms.
            view.mListAdapter!!.mProgress = view.mListAdapter!!.mProgress + view.mListAdapter!!.mMaxProgress / 100
            FunctionListView.mHandler.postDelayed(this, (view.mListAdapter!!.mMaxProgress / 100).toLong())
            view.mListAdapter!!.notifyItemChanged(view.mClickPos)
        } else {
            view.stopPlay()
        }
    }
}
