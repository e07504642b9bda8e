/*
 * Action that sets the fragment's backClickable flag to true whenever it is invoked.
 */
package com.mivarex.sharkman.homepage

class HomePageFragmentSelectorUnFoldAction(private val mFragment:HomePageFragment): ()->Unit {
    override fun invoke() {
        mFragment.backClickable = true
    }

}
