/*
 * Callbacks a fragment receives when its host's player becomes ready.
 */
package com.mivarex.sharkman.base

interface UnityFrgLifecycle {
    fun onHostUnityReady(backResume: Boolean = false)
    fun onUnityReady()
}
