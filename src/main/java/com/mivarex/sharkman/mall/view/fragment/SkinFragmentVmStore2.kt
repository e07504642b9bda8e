/*
 * Each call re-fetches the owner and casts it to ViewModelStoreOwner to return its store.
 */
package com.mivarex.sharkman.mall.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SkinFragmentVmStore2(private val ownerProducer: () -> Any?) :
    () -> ViewModelStore {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
