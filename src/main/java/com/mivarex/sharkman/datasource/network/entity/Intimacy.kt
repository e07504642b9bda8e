package com.mivarex.sharkman.datasource.network.entity

import com.google.gson.annotations.SerializedName

data class Intimacy(
        @SerializedName("Level")
        var level: Int? = null,
        @SerializedName("LevelName")
        var levelName: String? = null,
        @SerializedName("Exp")
        var exp: Int? = null,
        @SerializedName("CurLevelExp")
        var currentLevelExp: Int? = null,
        @SerializedName("NextLevelExp")
        var nextLevelExp: Int? = null
) {
    override fun toString(): String {
        return "Intimacy(level=$level, exp=$exp, currentLevelExp=$currentLevelExp, nextLevelExp=$nextLevelExp)"
    }

    fun intimacyProgress(): Int {
        val exp = exp?.toFloat() ?: 0f
        val currentLevelExp = currentLevelExp?.toFloat() ?: 0f
        val nextLevelExp = nextLevelExp?.toFloat() ?: 0f
        // Equal bounds would divide by zero. Both zero gives 0, otherwise 100.
        if (currentLevelExp == nextLevelExp) {
            return if (nextLevelExp == 0f) 0 else 100
        }
        // For example, exp 150 with bounds 100 and 200 gives 50. The result is not clamped to
        // 0..100.
        return ((exp - currentLevelExp) / (nextLevelExp - currentLevelExp) * 100).toInt()
    }
}
