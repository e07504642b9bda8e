/*
 * Returns the host activity's ViewModelStore on each call, and throws if the fragment has no
 * activity yet.
 */
package com.mivarex.sharkman.homepage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore3(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override operator fun invoke() =
        fragment.requireActivity().viewModelStore

}
