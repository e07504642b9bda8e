/*
 * Runs submitted tasks on one shared pool of five worker threads.
 */
package com.mivarex.sharkman.common.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadPoolUtil {

    private var EXECUTOR: ExecutorService? = Executors.newFixedThreadPool(5)

    fun execute(runnable: Runnable?) {
        // Does nothing when the executor is null.
        EXECUTOR?.execute(runnable)
    }

}
