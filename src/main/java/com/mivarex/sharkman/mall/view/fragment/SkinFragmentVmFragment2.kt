/*
 * Returns, on each call, the Fragment passed to the constructor.
 */
package com.mivarex.sharkman.mall.view.fragment

import androidx.fragment.app.Fragment

class SkinFragmentVmFragment2(private val vmFragment: Fragment) : () -> Fragment {
    override fun invoke() = vmFragment
}
