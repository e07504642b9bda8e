/*
 * Hosts a single fragment: it shows a shared empty layout and, in initOnce, adds the fragment
 * built from the launching intent into that layout's frg_container.
 */
package com.mivarex.sharkman.common.base

import android.content.Intent

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.FragmentUtils

/**
 * An activity hosting the fragment given by [createFragment].
 */
abstract class BaseFragmentActivity : BaseActivity() {
    abstract fun createFragment(newIntent: Intent): Fragment

    /**
     * Final so every subclass uses the layout that holds frg_container.
     */
    final override fun layoutResId(): Int {
        return com.mivarex.sharkman.common.R.layout.act_app_common_empty
    }

    override fun initOnce() {
        super.initOnce()
        FragmentUtils.add(
            supportFragmentManager,
            createFragment(intent),
            com.mivarex.sharkman.common.R.id.frg_container,
            false, true
        )
    }
}
