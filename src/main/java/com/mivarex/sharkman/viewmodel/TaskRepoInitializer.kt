/*
 * Constructs a new TaskRepo each time it is invoked, with nothing cached.
 */
package com.mivarex.sharkman.viewmodel

import com.mivarex.sharkman.repo.TaskRepo

object TaskRepoInitializer : () -> TaskRepo {
    override fun invoke() = TaskRepo()
}
