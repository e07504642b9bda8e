/*
 * Supplies a fresh, empty mutable task list each time it is invoked.
 */
package com.mivarex.sharkman.viewmodel

import com.mivarex.sharkman.pojo.TaskVo

internal object EmptyTaskListFactory : () -> MutableList<TaskVo> {
    override fun invoke(): MutableList<TaskVo> = mutableListOf()
}
