/*
 * Saves the pet's position as fractions of the system display's width and height in private
 * preferences, and turns them back into pixels against the current display, so a spot keeps its
 * relative place if the screen size changes.
 */
package com.mivarex.sharkman.weather

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources

class PetStateRepository(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("pet_prefs", Context.MODE_PRIVATE)

    fun savePosition(x: Int, y: Int) {
        val displayMetrics = Resources.getSystem().displayMetrics
        // For example, x = 540 on a 1080-pixel-wide display is stored as 0.5.
        val relX = x.toFloat() / displayMetrics.widthPixels
        val relY = y.toFloat() / displayMetrics.heightPixels
        prefs.edit()
            .putFloat("rel_x", relX)
            .putFloat("rel_y", relY)
            .apply()
    }


    fun loadPosition(): Pair<Int, Int> {
        val displayMetrics = Resources.getSystem().displayMetrics
        val relX = prefs.getFloat("rel_x", 0f) // 默认左上角
        val relY = prefs.getFloat("rel_y", 0.1f)
        val x = (relX * displayMetrics.widthPixels).toInt()
        val y = (relY * displayMetrics.heightPixels).toInt()
        return Pair(x, y)
    }

}
