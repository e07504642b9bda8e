package com.mivarex.sharkman.common.base

/**
 * A single-callback contract; BaseFragment implements it with an empty default.
 */
interface OnFrgBackStackListener {
    fun onBackStackResume()
}
