/*
 * Callback with no arguments, fired when something is selected.
 */
package com.mivarex.sharkman.view.activity

abstract class OnSelectedCallback {
    abstract fun onSelected()
}
