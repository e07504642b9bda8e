/*
 * Draws the pull-to-refresh header as a NestedHorizontalLayout listener, turning each state
 * callback into text, arrow, progress-bar and opacity changes. It starts transparent. The pull and
 * release states make it opaque and turn the arrow to 0 or 180 degrees. Refreshing swaps the arrow
 * for a progress bar, and completion or reset fades the view out over 100 ms. No extra state is
 * kept, so each callback reads the current rotation, alpha or visibility to decide what to
 * animate.
 */
package com.mivarex.sharkman.weight

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.mivarex.sharkman.R
import com.mivarex.sharkman.databinding.LayoutRefreshHeaderBinding

class HeaderUIHandler(context: Context) : ConstraintLayout(context), NestedHorizontalLayout.OnHeaderUIListener {
    private lateinit var binding:LayoutRefreshHeaderBinding
    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_refresh_header, this, true
        )
        // Hidden until the first pull state arrives; reset and refreshComplete fade it back to
        // this value.
        binding.root.alpha = 0f;
    }
    override fun startPull() {
        Log.d(TAG, "startPull: ")
    }

    override fun pullToRefresh() {
        binding.desc.setText(R.string.pull_right_to_refresh)
        binding.root.alpha = 1f
        // Stops any fade-out still running from reset or refreshComplete, so it cannot pull the
        // alpha back below 1.
        binding.root.animate().cancel();
        binding.arrow.visibility = View.VISIBLE;
        binding.progressBar.visibility = View.GONE;
        // Only animates when releaseToRefresh has turned the arrow, so repeated calls during a
        // drag do not restart the rotation.
        if (binding.arrow.rotation > 0){
            binding.arrow.animate().cancel();
            binding.arrow.animate().rotation(0f)
                .setDuration(100).start();
        }
    }

    override fun releaseToRefresh() {
        binding.desc.setText(R.string.release_to_refresh)
        binding.root.alpha = 1f

        binding.root.animate().cancel();
        binding.arrow.visibility = View.VISIBLE;
        binding.progressBar.visibility = View.GONE;
        if (binding.arrow.rotation < 180f){
            binding.arrow.animate().cancel();
            binding.arrow.animate().rotation(180f)
                .setDuration(100).start();
        }
    }

    override fun refreshing() {
        binding.desc.setText(R.string.refreshing);
        binding.root.alpha = 1f

        binding.root.animate().cancel();
        // INVISIBLE keeps the arrow's space in the layout while the progress bar takes its place.
        binding.arrow.visibility = View.INVISIBLE;
        binding.progressBar.visibility = View.VISIBLE;


    }

    override fun refreshComplete(success: Boolean) {
        if (success) {
            binding.desc.setText(R.string.refresh_complete)
        } else {
            binding.desc.setText(R.string.refresh_error)
        }

        if (binding.progressBar.visibility == View.VISIBLE){
            binding.progressBar.visibility = View.GONE
        }
        if (binding.root.alpha > 0){
            binding.root.animate().cancel()
            binding.root.animate().alpha(0f)
                .setDuration(100).start();
        }
    }

    override fun reset() {
        if (binding.root.alpha > 0){
            binding.root.animate().cancel()
            binding.root.animate().alpha(0f)
                .setDuration(100).start();
        }
    }

    companion object {
        private const val TAG = "HeaderUIHandler"
    }
}
