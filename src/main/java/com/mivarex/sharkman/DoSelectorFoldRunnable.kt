/*
 * Singleton runnable that tells the native layer to show the model.
 */
package com.mivarex.sharkman

object DoSelectorFoldRunnable : Runnable {
    override fun run() {
        JniBridgeJava.nativeShowModel(true)
    }
}
