/*
 * Creates a new, empty map from Long keys to LiveData task lists, one map per invocation.
 */
package com.mivarex.sharkman.viewmodel

import androidx.lifecycle.MutableLiveData
import com.mivarex.sharkman.pojo.TaskVo

object SingleActTaskListLdInitializer : () -> HashMap<Long, MutableLiveData<List<TaskVo>>> {
    override fun invoke() =
        HashMap<Long, MutableLiveData<List<TaskVo>>>()
}
