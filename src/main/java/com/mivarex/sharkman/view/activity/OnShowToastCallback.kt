/*
 * Callback handing a message string to the host to display.
 */
package com.mivarex.sharkman.view.activity

abstract class OnShowToastCallback {
    abstract fun showToast(text: String)
}
