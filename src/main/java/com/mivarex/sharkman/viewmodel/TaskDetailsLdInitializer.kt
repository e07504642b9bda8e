/*
 * Creates a new, empty LiveData for a single TaskVo on each call.
 */
package com.mivarex.sharkman.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mivarex.sharkman.pojo.TaskVo

object TaskDetailsLdInitializer : () -> MutableLiveData<TaskVo> {
    override fun invoke() = MutableLiveData<TaskVo>()
}
