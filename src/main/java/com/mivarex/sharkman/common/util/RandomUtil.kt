/*
 * Returns a random integer from min to max, using a new java.util.Random on each call.
 */
package com.mivarex.sharkman.common.util

import java.util.Random

object RandomUtil {
    fun getRandom(min: Int, max: Int): Int {
        //  [min, max]闭区间
        return Random().nextInt(max - min + 1) + min
    }
}
