package com.mivarex.sharkman.homepage

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner of its view models.
 */
class HomePageFragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment on every call, so it always owns its view models.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
