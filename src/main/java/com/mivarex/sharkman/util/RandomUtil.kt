/*
 * Picks a random Int between min and max inclusive: for min 3 and max 5, nextInt(3) gives 0 to 2,
 * which is shifted to 3 to 5.
 */
package com.mivarex.sharkman.util

import java.util.Random

object RandomUtil {
    /**
     * 获取一个区间的随机数,包括前后边界数字
     */
    fun getRandom(min: Int, max: Int): Int =
        Random().nextInt(max - min + 1) + min
}
