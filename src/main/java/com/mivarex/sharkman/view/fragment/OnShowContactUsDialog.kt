/*
 * One abstract callback that hands an order id to its implementation.
 */
package com.mivarex.sharkman.view.fragment

abstract class OnShowContactUsDialog {
    abstract fun showDialog(orderId: Int)
}
