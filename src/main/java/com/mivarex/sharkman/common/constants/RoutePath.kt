/*
 * Collects route paths for screens and dialogs, each shaped as a leading module segment, a screen
 * type and a name, with the currency exchange route kept beside its extra keys. A path is a plain
 * string, so it must match the target's path exactly for navigation to resolve.
 */
package com.mivarex.sharkman.common.constants

import androidx.annotation.Keep

object RoutePath {

    //禮物
    const val ROUTE_FRAGMENT_BUY_GIFT = "/app/fragment/bugGift"
    //巧克力
    const val ROUTE_FRAGMENT_CHIP = "/app/fragment/chipExchange"
    //小鑰匙
    const val ROUTE_FRAGMENT_KEY = "/app/fragment/keyExchange"
    //小奶糖
    const val ROUTE_FRAGMENT_MILK_CANDY = "/app/fragment/milkCandy"
    //親密度升級
    const val ROUTE_ACTIVITY_INTIMACY_UPGRADE = "/app/activity/intimacyUpgrade"

    const val ROUTE_FRAGMENT_EXCHANGE_CONFIRM =
        "/mall/fragment/wishExchangeConfirm" // 兑换确认弹窗
    const val ROUTE_FRAGMENT_INTIMACY_INSTRUCTION =
        "/mall/fragment/intimacyInstruction" // 亲密度显示道具说明弹窗
    const val ROUTE_FRAGMENT_EXCHANGE_ENTRY_WISH_SUCC =
        "/mall/fragment/wishExchangeEntryWishSucc" // 机身入场券兑换成功弹窗
    const val ROUTE_FRAGMENT_EXCHANGE_DIGITAL_WISH_SUCC =
        "/mall/fragment/wishExchangeDigitalWishSucc" // 免单券兑换成功弹窗
    const val ROUTE_FRAGMENT_EXCHANGE_RECORDS =
        "/mall/fragment/wishExchangeRecords" // 兑换记录弹窗
    const val ROUTE_FRAGMENT_INPUT_ADDRESS = "/mall/fragment/inputAddress" // 填写收获地址
    const val ROUTE_FRAGMENT_SHARE = "/mall/fragment/share" // 分享

    /**
     * Nests the currency exchange activity route with the intent extra keys for the fragment it
     * shows, its arguments and its title.
     */
    object CurrencyExchange {
        const val ROUTE = "/app/activity/currencyExchange"
        //fragment参数
        @Keep
        const val EXTRA_SHOW_FRAGMENT = ":settings:show_fragment"

        @Keep
        const val EXTRA_SHOW_FRAGMENT_ARGUMENTS = ":settings:show_fragment_args"
        @Keep
        const val EXTRA_SHOW_FRAGMENT_TITLE = ":settings:show_fragment_title"
    }
}
