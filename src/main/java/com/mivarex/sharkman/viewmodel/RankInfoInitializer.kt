/*
 * Creates a new, empty LiveData for a RankInfoVo on each invocation.
 */
package com.mivarex.sharkman.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mivarex.sharkman.pojo.RankInfoVo

object RankInfoInitializer : () -> MutableLiveData<RankInfoVo> {
    override fun invoke() = MutableLiveData<RankInfoVo>()
}
