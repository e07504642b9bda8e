/*
 * Requests the weather and passes a valid result to the fragment's UP manager inside the view
 * model's uiCoroutine block.
 */
package com.mivarex.sharkman.homepage

import android.content.Context
import com.mivarex.sharkman.weather.WeatherHelper

internal class RefreshWeatherCoroutine(
    private val context: Context,
    private val fragment: HomePageFragment
) {
    suspend operator fun invoke(){
        WeatherHelper.requestWeather(context) { weatherType ->
            fragment.mHomepageVM.uiCoroutine {
                // Negative weather types are ignored, so the weather set before stays in place.
                if (weatherType >= 0) {
                    fragment.mUPManager.setWeather(weatherType)
                }
            }
        }
    }
}
