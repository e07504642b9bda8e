/*
 * Calls the owner producer and returns its ViewModelStore; a non-ViewModelStoreOwner result throws
 * ClassCastException.
 */
package com.mivarex.sharkman.mall.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SkinFragmentVmStore1(private val ownerProducer: () -> Any?) : () -> ViewModelStore {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
