/*
 * Runs submitted tasks on one shared pool of five threads, created when the object is first used.
 */
package com.mivarex.sharkman.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadPoolUtil {

    private var EXECUTOR: ExecutorService? = Executors.newFixedThreadPool(5)

    fun execute (runnable: Runnable){
        // While five tasks are running, further ones wait in the pool's queue.
        EXECUTOR!!.execute(runnable)
    }

}
