/*
 * Currency data with an id, icon, name, type and count.
 */
package com.mivarex.sharkman.pojo

public class CurrencyVo(var id: Int = 0, var icon: String = "", var name: String = "",
                        var type: Int = 0, var count: Long = 0) {
    /**
     * Known values for type; codes 1, 2 and 4 to 9 are named here, and 3 is not.
     */
    companion object {
        const val CURRENCY_TYPE_DEFAULT = 1
        const val CURRENCY_TYPE_SEA_SPAR = 4
        const val CURRENCY_TYPE_CAKE = 9
        const val CURRENCY_TYPE_ROSE = 8
        const val CURRENCY_TYPE_CHIP = 5
        const val CURRENCY_TYPE_WISH_KEY = 7
        const val CURRENCY_TYPE_WISH_PIECE = 6
        const val CURRENCY_TYPE_EVENT = 2
    }
}
