/*
 * Produces a new Boolean LiveData with no initial value on each call.
 */
package com.mivarex.sharkman.viewmodel

import androidx.lifecycle.MutableLiveData

object RanLoadFinishInitializer : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
