/*
 * Holds shared compile-time values: bundle keys for gift purchase and exchange screens,
 * launch-source tags, mall button status codes, broadcast actions, delays and a system UI flag
 * mask. Each const val is inlined at its use site, so callers pick up a change only once they are
 * recompiled.
 */
package com.mivarex.sharkman.common.constants

import android.view.View

object  Constant {

    const val PARAM_BUY_GIFT_NAME = "param_buy_gift_name"
    const val PARAM_BUY_GIFT_COST = "param_buy_gift_cost"
    const val PARAM_BUY_GIFT_ICON = "param_buy_gift_icon"
    const val PARAM_BUY_GIFT_ID = "param_buy_gift_id"
    const val PARAM_BUY_GIFT_CURRENCY_ID = "param_buy_gift_currency_id"
    const val PARAM_ORDER_ID = "param_order_id"
    const val PARAM_GOOD_NAME = "param_good_name"
    const val EXCHANGE_CONFIRM_DIALOG_RESULT = "exchange_confirm_dialog_result"
    const val EXCHANGE_CONFIRM_COUPON_DIALOG_RESULT = "exchange_confirm_coupon_dialog_result"
    const val PARAM_BROWSER_H5_URL = "param_browser_h5_url"
    const val PARAM_INTIMACY_INSTRUCTION = "param_intimacy_instruction"
    const val KEY_EXTRA_FROM = "extra_from"
    const val APP_START_EXTRA_FROM_GAMESPACE1 = "sharkspace"
    const val APP_START_EXTRA_FROM_GAMESPACE2 = "gamespace"
    const val APP_START_EXTRA_FROM_FUNNY_STUFF = "funny_stuff"
    /**
     * Status codes are distinct ints running from -1 to 4, then jumping to 8, so tests against
     * them must match exact values.
     */
    const val MALL_BUTTON_STATUS_DOWNLOAD = -1
    const val MALL_BUTTON_STATUS_RECEIVE = 0
    const val MALL_BUTTON_STATUS_UPDATE = 1
    const val MALL_BUTTON_STATUS_HAS_RECEIVE = 2
    const val MALL_BUTTON_STATUS_IS_EXPIRED = 3
    const val MALL_BUTTON_STATUS_IS_LOCK = 4
    const val MALL_BUTTON_STATUS_INTIMACY_UN_GET = 8
    const val TRANS_FLAG_1 = "trans_flag_1"
    const val TRANS_FLAG_2 = "trans_flag_2"
    const val TRANS_FLAG_3 = "trans_flag_3"
    const val TRANS_FLAG_4 = "trans_flag_4"
    const val TRANS_FLAG_5 = "trans_flag_5"
    const val TRANS_FLAG_6 = "trans_flag_6"
    const val TRANS_FLAG_BUNDLE = "trans_flag_bundle"
    const val LINK_ACTION_DELAY_TIME = 150L
    /**
     * Literal action strings; an IntentFilter built from them matches a system broadcast only
     * while the text stays exact.
     */
    const val USER_SWITCHED_ACTION = "android.intent.action.USER_SWITCHED"
    const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
    /**
     * ORed View flags hide the navigation and status bars and lay content out beneath them;
     * IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again.
     */
    const val HIDE_SYSTEM_UI = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    const val DELAY_TO_HEADSET_CHANGE_TIME = 200L
}
