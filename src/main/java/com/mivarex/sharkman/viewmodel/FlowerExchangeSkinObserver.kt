/*
 * Reports a skin exchange as a string code: "0" on success, or else the error message. A missing
 * message arrives as the text "null" because of toString.
 */
package com.mivarex.sharkman.viewmodel

import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver

class FlowerExchangeSkinObserver(private val callback: (code: String) -> Unit) :
    SimpleObserver<Void>() {
    override fun onPosted(value: Void) {
        callback.invoke("0")
    }

    override fun onError(fatal: RespThrowable) {
        super.onError(fatal)
        callback.invoke(fatal.message.toString())
    }
}
