/*
 * Serializable data holder that links a weather code to an action id and a sound id.
 */
package com.mivarex.sharkman.weather

import java.io.Serializable

data class WeatherConfig(
    val weather_code: String,
    val action_id: String,
    val sound_id: String,
) : Serializable
