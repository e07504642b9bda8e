/*
 * ExchangeView dismiss listener whose callback does nothing when the view closes.
 */
package com.mivarex.sharkman

import com.mivarex.sharkman.weight.exchange.ExchangeView

class SoundClickDismissListener : ExchangeView.OnDismissListener {
    override fun onDismiss() {}
}
