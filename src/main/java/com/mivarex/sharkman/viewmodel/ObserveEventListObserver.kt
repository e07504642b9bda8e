/*
 * Adapts a coroutine callback result into a LiveData observer call, passing the ActVo list on only
 * when no throwable is present.
 */
package com.mivarex.sharkman.viewmodel

import com.mivarex.sharkman.common.base.BaseAbsVM
import com.mivarex.sharkman.pojo.ActVo

class ObserveEventListObserver(private val observer: androidx.lifecycle.Observer<List<ActVo>>) :
    (BaseAbsVM.CoroutineCb<List<ActVo>>) -> Unit {
    override fun invoke(it: BaseAbsVM.CoroutineCb<List<ActVo>>) {
        if (it.throwable == null) {
            // When throwable is null, value must be non-null, or this line throws.
            observer.onChanged(it.value!!)
        }
    }
}
