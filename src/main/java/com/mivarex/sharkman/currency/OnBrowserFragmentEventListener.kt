/*
 * Abstract callbacks that subclasses implement for a resource refresh and a move to payment.
 */
package com.mivarex.sharkman.currency

abstract class OnBrowserFragmentEventListener {
    abstract fun onRefreshResource()

    /**
     * 跳转到支付界面
     */
    abstract fun onToPay()
}
