/*
 * Listener interface for reporting the result of a version check.
 */
package com.mivarex.sharkman.upgrade

interface CheckVersionListener {

    fun onNotFound(from: Int)

    fun onFoundNewVersion()

}
