/*
 * Sorts integer weather codes into display groups through one Boolean predicate per group, each
 * comparing its argument against a fixed set of the private constants. The sets do not overlap, so
 * a code matches at most one predicate and callers may test them in any order. Any int that no
 * predicate lists, including negative values, makes every predicate return false.
 */
package com.mivarex.sharkman.weather

object WeatherType {
    /**
     * The codes are private and reachable only through the predicates below; their values are not
     * contiguous, so the groups are plain equality checks, not ranges.
     */
    private const val SUNNY = 0
    private const val CLOUDY = 1
    private const val OVERCAST = 2
    private const val SHOWER = 3
    private const val THUNDERSHOWER = 4
    private const val THUNDERSHOWER_WITH_HAIL = 5
    private const val SLEET = 6
    private const val LIGHT_RAIN = 7
    private const val MODERATE_RAIN = 8
    private const val HEAVY_RAIN = 9
    private const val STORM = 10
    private const val HEAVY_STORM = 11
    private const val SEVERE_STORM = 12
    private const val SNOW_FLURRY = 13
    private const val LIGHT_SNOW = 14
    private const val MODERATE_SNOW = 15
    private const val HEAVY_SNOW = 16
    private const val SNOWSTORM = 17
    private const val FOGGY = 18
    private const val ICE_RAIN = 19
    private const val DUSTSTORM = 20
    private const val LIGHT_TO_MODERATE_RAIN = 21
    private const val MODERATE_TO_HEAVY_RAIN = 22
    private const val HEAVY_RAIN_TO_STORM = 23
    private const val STORM_TO_HEAVY_STORM = 24
    private const val HEAVY_TO_SEVERE_STORM = 25
    private const val LIGHT_TO_MODERATE_SNOW = 26
    private const val MODERATE_TO_HEAVY_SNOW = 27
    private const val HEAVY_SNOW_TO_SNOWSTORM = 28
    private const val DUST = 29
    private const val SAND = 30
    private const val SANDSTORM = 31
    private const val DENSE_FOGGY = 32
    private const val SNOW = 33
    private const val NULLDATA = 99
    private const val RAIN = 301
    private const val HAZE = 53         // 霾
    private const val MIDDLE_HAZE = 54  // 中度霾
    private const val HEAVY_HAZE = 55   // 重度霾
    private const val SEVERE_HAZE = 56  // 严重霾
    private const val HEAVY_FOGGY = 57  // 大雾
    private const val SEVERE_FOGGY = 49 // 强浓雾
    private const val SUPER_SEVERE_FOGGY = 58   // 特强浓雾


    /**
     * True for 7, 19, 21 and 301, so ICE_RAIN and the light-to-moderate code count here alongside
     * LIGHT_RAIN.
     */
    fun isRainS(weatherType: Int): Boolean {
        return weatherType == LIGHT_RAIN ||
                weatherType == ICE_RAIN ||
                weatherType == LIGHT_TO_MODERATE_RAIN ||
                weatherType == RAIN
    }

    /**
     * True only for 8 and 22; the moderate-to-heavy code falls in this group, not the heavy one.
     */
    fun isRainM(weatherType: Int): Boolean {
        return weatherType == MODERATE_RAIN ||
                weatherType == MODERATE_TO_HEAVY_RAIN
    }

    /**
     * True only for 9 and 23.
     */
    fun isRainB(weatherType: Int): Boolean {
        return weatherType == HEAVY_RAIN ||
                weatherType == HEAVY_RAIN_TO_STORM
    }

    /**
     * True for the five storm codes 10, 11, 12, 24 and 25, including both transitional ones.
     */
    fun isRainBP(weatherType: Int): Boolean {
        return weatherType == STORM ||
                weatherType == HEAVY_STORM ||
                weatherType == SEVERE_STORM ||
                weatherType == STORM_TO_HEAVY_STORM ||
                weatherType == HEAVY_TO_SEVERE_STORM
    }

    /**
     * True for 13, 14, 26 and 33, so plain SNOW is grouped with the light snow codes.
     */
    fun isSnowS(weatherType: Int): Boolean {
        return weatherType == SNOW_FLURRY ||
                weatherType == LIGHT_SNOW ||
                weatherType == LIGHT_TO_MODERATE_SNOW ||
                weatherType == SNOW
    }

    /**
     * True only for 15 and 27.
     */
    fun isSnowM(weatherType: Int): Boolean {
        return weatherType == MODERATE_SNOW ||
                weatherType == MODERATE_TO_HEAVY_SNOW
    }

    /**
     * True for 16, 17 and 28.
     */
    fun isSnowB(weatherType: Int): Boolean {
        return weatherType == HEAVY_SNOW ||
                weatherType == SNOWSTORM ||
                weatherType == HEAVY_SNOW_TO_SNOWSTORM
    }

    /**
     * True only for SUNNY (0).
     */
    fun isFlower(weatherType: Int): Boolean {
        return weatherType == SUNNY
    }

    /**
     * Matches only OVERCAST (2); code 1 is handled by isCloudMax instead.
     */
    fun isCloudy(weatherType: Int): Boolean {
        return weatherType == OVERCAST
    }

    /**
     * Matches only CLOUDY (1).
     */
    fun isCloudMax(weatherType: Int): Boolean {
        return weatherType == CLOUDY
    }

    /**
     * Showers with or without thunder or hail (3, 4, 5) all land in this one group.
     */
    fun isThunderRain(weatherType: Int): Boolean {
        return weatherType == SHOWER ||
                weatherType == THUNDERSHOWER ||
                weatherType == THUNDERSHOWER_WITH_HAIL
    }

    fun isRainAndSnow(weatherType: Int): Boolean {
        return weatherType == SLEET
    }

    /**
     * True for the four consecutive codes 53 to 56.
     */
    fun isSmog(weatherType: Int): Boolean {
        return weatherType == HAZE ||
                weatherType == MIDDLE_HAZE ||
                weatherType == HEAVY_HAZE ||
                weatherType == SEVERE_HAZE
    }

    /**
     * Combines 18 and 32 with 49, 57 and 58, so SEVERE_FOGGY counts here even though its value
     * sits apart from the others.
     */
    fun isFog(weatherType: Int): Boolean {
        return weatherType == FOGGY ||
                weatherType == DENSE_FOGGY ||
                weatherType == SEVERE_FOGGY ||
                weatherType == HEAVY_FOGGY ||
                weatherType == SUPER_SEVERE_FOGGY
    }
}
