package com.mivarex.sharkman.weather

import android.graphics.Bitmap
import java.io.Serializable

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor.
 */
data class PetWeatherAction(
    var id: String = "",              // 宠物状态 ID
    var weatherCode: String = "",     // 天气代码
    var weatherType: String = "",     // 天气类型
    var weather: String = "",         // 天气描述：例如 中雨/小雨/阵雨
    var temperature: String = "",      // 气温：概略温度或者气温范围
    var tip: String = "",             // 提示语
    var action: String = "",          // 宠物动作描述
    @Transient var weatherPicVo: Bitmap? = null  // 图片
) : Serializable
