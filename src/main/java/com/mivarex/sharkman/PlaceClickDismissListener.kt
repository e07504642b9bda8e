/*
 * Dismiss listener for an ExchangeView that takes no action on dismissal.
 */
package com.mivarex.sharkman

import com.mivarex.sharkman.weight.exchange.ExchangeView

class PlaceClickDismissListener : ExchangeView.OnDismissListener {
    override fun onDismiss() { }
}
