package com.mivarex.sharkman.homepage

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the owner given by [ownerProducer].
 */
class HomePageFragmentStoreProducer (private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Asks the owner for its store on each call, so the owner is resolved only when needed.
        val viewModelStore = ownerProducer().viewModelStore
        return viewModelStore;
    }
}
