/*
 * Creates a new, empty map from Long keys to task-list callbacks on each call.
 */
package com.mivarex.sharkman.viewmodel

import com.mivarex.sharkman.pojo.TaskVo

object UpdateBlockMapInitializer : () -> HashMap<Long, (List<TaskVo>) -> Unit> {
    override fun invoke() = HashMap<Long, (List<TaskVo>) -> Unit>()
}
