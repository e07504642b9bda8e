/*
 * Creates a new, empty LiveData for a single RankVo on each call.
 */
package com.mivarex.sharkman.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mivarex.sharkman.pojo.RankVo

object SelfRankInfoInitializer : () -> MutableLiveData<RankVo> {
    override fun invoke() = MutableLiveData<RankVo>()
}
