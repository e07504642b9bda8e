/*
 * Returns the host activity's default ViewModel factory on each call, and throws if the fragment
 * is not yet attached.
 */
package com.mivarex.sharkman.homepage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory2(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override operator fun invoke() =
        fragment.requireActivity().defaultViewModelProviderFactory

}
