package com.mivarex.sharkman.weight.functionlist

import android.content.Context

/**
 * Small values the function list keeps between starts.
 */
object StoreCacheUtil {
    private const val SP_NAME = "function_list_cache"
    private const val KEY_HAS_SHOWN_SKIN_COUNT = "has_shown_skin_count"

    /**
     * Stores how many extra skins the skin list showed last time.
     */
    fun setHasShownSkinCount(context: Context, count: Int) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
            .putInt(KEY_HAS_SHOWN_SKIN_COUNT, count).apply()
    }
}
