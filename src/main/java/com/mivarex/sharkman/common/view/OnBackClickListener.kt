/*
 * Callback that receives a back request along with a refresh flag.
 */
package com.mivarex.sharkman.common.view

abstract class OnBackClickListener {
    abstract fun onBackClick(needRefresh: Boolean)
}
