/*
 * Listener with three no-argument hooks for when audio playback starts, finishes or fails.
 */
package com.mivarex.sharkman.manager

interface AudioPlayCallback {

    fun onStart()

    fun onFinish()

    fun onFailure()

}
