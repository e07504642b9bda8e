/*
 * Callback asking the host to show a dialog route for a named good.
 */
package com.mivarex.sharkman.view.activity

abstract class OnShowExchangeSuccessDialog {
    abstract fun showDialog(dialogPath: String, goodName: String)
}
