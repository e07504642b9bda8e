/*
 * Supplies a new, empty LiveData for lists of HomePicVo each time it is invoked.
 */
package com.mivarex.sharkman.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mivarex.sharkman.pojo.HomePicVo

object HomePicLdInitializer : () -> MutableLiveData<List<HomePicVo>> {
    override fun invoke() = MutableLiveData<List<HomePicVo>>()
}
