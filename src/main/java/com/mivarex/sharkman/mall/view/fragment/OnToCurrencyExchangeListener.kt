/*
 * Callback contract receiving a currency's integer id for exchange.
 */
package com.mivarex.sharkman.mall.view.fragment

abstract class OnToCurrencyExchangeListener {
    abstract fun currencyExchange(currencyId: Int)
}
