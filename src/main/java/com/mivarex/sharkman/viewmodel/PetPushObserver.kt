/*
 * Forwards pet push info to its callback on success. On error it runs the base handling and then
 * passes null, so callers must handle null.
 */
package com.mivarex.sharkman.viewmodel

import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.weather.WeatherHelper

class PetPushObserver(private val callback: (WeatherHelper.PetPushInfo?) -> Unit) :
    SimpleObserver<WeatherHelper.PetPushInfo>() {
    override fun onPosted(value: WeatherHelper.PetPushInfo) {
        callback.invoke(value)
    }

    override fun onError(fatal: RespThrowable) {
        super.onError(fatal)
        callback.invoke(null)
    }
}
