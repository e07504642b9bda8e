/*
 * Runnable that calls the fragment's checkGuide each time it runs.
 */
package com.mivarex.sharkman.homepage

class HomePageFragmentHandleAfterLoginRunnable2(private val mFragment:HomePageFragment):Runnable{
    override fun run() {
        mFragment.checkGuide()
    }
}
