/*
 * Creates a new, empty LiveData for a list of RankVo on each call.
 */
package com.mivarex.sharkman.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mivarex.sharkman.pojo.RankVo

object RankListInitializer : () -> MutableLiveData<List<RankVo>> {
    override fun invoke() = MutableLiveData<List<RankVo>>()
}
