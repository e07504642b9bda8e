package com.mivarex.sharkman.common.widget

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager that survives the RecyclerView inconsistency crash when data changes
 * during a layout pass; the failed pass is logged and skipped.
 */
class RecyclerviewUnBugLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("RecyclerviewUnBug", "onLayoutChildren", e)
        }
    }
}
