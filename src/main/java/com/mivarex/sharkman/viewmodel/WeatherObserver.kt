/*
 * Forwards weather info to its callback on success. On error only the base handling runs, so the
 * callback never hears about failures.
 */
package com.mivarex.sharkman.viewmodel

import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.weather.WeatherHelper

class WeatherObserver(private val callback: (info: WeatherHelper.PetWeatherInfo) -> Unit) :
    SimpleObserver<WeatherHelper.PetWeatherInfo>() {
    override fun onPosted(value: WeatherHelper.PetWeatherInfo) {
        callback.invoke(value)
    }

    override fun onError(fatal: RespThrowable) {
        super.onError(fatal)
    }
}
