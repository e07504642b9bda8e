/*
 * Callback reporting a confirm or cancel choice together with a coupon id.
 */
package com.mivarex.sharkman.view.activity

abstract class OnConfirmDialogCallback {
    abstract fun onConfirm(confirm: Boolean, couponId: Int)
}
