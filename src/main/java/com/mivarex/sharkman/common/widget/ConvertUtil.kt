package com.mivarex.sharkman.common.widget

import android.content.Context
import android.util.DisplayMetrics

/**
 * 单位转换
 */
object ConvertUtil {
    /**
     * sp转换为像素
     * @param context 上下文
     * @param sp      需要转换的值
     * @return 像素
     */
    @JvmStatic
    fun spToPx(context: Context, sp: Float): Float {
        // The +0.5 only rounds once the caller truncates. Example: 10sp at scaledDensity 3 returns
        // 30.5, which becomes 30 as an Int.
        return (sp * context.resources.displayMetrics.scaledDensity + 0.5f)
    }

    /**
     * 像素转换为DP
     * @param context 上下文
     * @param px      像素
     * @return dp值
     */
    @JvmStatic
    fun pxToDp(context: Context, px: Float): Float {
        val densityDpi = context.resources.displayMetrics.densityDpi
        // DENSITY_DEFAULT is 160. Example: 480dpi gives density 3, so 90px becomes 30dp.
        val density = densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
        return px / density
    }
}
