/*
 * Serializable holder for one pet's config: an action and sound name per event, plus its weather
 * entries. PetRSUtils fills it from config.json with Gson.
 */
package com.mivarex.sharkman.weather

import java.io.Serializable

data class PetInfo(
    val id: String,
    val def: List<String>,
    val version: String,
    val showAction: String,
    val showSound: String,
    val dragAction: String,
    val dragSound: String,
    val hideAction: String,
    val hideSound: String,
    val chargeAction: String,
    val chargeSound: String,
    val weatherConfig: List<WeatherConfig>
):Serializable
