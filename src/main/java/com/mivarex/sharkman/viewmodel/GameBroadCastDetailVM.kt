/*
 * Holds one detail LiveData and binds it to the detail activity, which serves as its own observer
 * and receives an empty detail object on each bind.
 */
package com.mivarex.sharkman.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.mivarex.sharkman.common.base.BaseAbsVM
import com.mivarex.sharkman.pojo.GameBroadCastDetailVo
import com.mivarex.sharkman.ui.GameBroadcastDetailActivity

class GameBroadCastDetailVM(app: Application) : BaseAbsVM(app) {
    val detailLd by lazy {
        MutableLiveData<GameBroadCastDetailVo>()
    }

    fun binddetailLd(host: GameBroadcastDetailActivity) = detailLd.run {
        removeObservers(host)
        // Posting rather than setting delivers the value later on the main thread, once the host
        // observes and is active.
        postValue(GameBroadCastDetailVo())
        observe(host, host)
    }
}
