/*
 * Callback contract with one argument-free click method for subclasses to implement.
 */
package com.mivarex.sharkman.mall.view.fragment

abstract class OnToExchangeClickListener {
    abstract fun onClick()
}
