/*
 * Holds the string keys and names shared across the app: the SharedPreferences file name and its
 * keys, an upgrade app id, and the model name with two paths under it. Stored values are found
 * only by these exact strings, so changing a key's text leaves data saved under the old text
 * unreachable. APP_SHOW_GUIDE_INTERVAL_TIME is a plain Int of milliseconds, not a const: 1000 * 60
 * * 60 * 24 * 7 = 604,800,000, which fits inside Int range.
 */
package com.mivarex.sharkman.constant

object Constants {
    /** shared_preferences文件名  */
    const val SP_NAME = "sp_sharkman"
    /** SharedPreferences key 是否第一次进入APP */
    const val SP_KEY_FIRST_ENTER_APP = "first_enter_app"
    /** 上次进入APP时间 */
    const val SP_KEY_LAST_ENTER_APP_TIME = "last_enter_app_time"
    /**
     * Kept under its own key, separate from SP_AUTO_UPGRADE, so the two flags are read and written
     * independently.
     */
    const val SP_AUTO_UPGRADE_BY_WLAN = "sp_auto_upgrade_by_wlan"
    /** 鲨鱼自动升级 */
    const val SP_AUTO_UPGRADE = "sp_auto_upgrade"

    /**
     * Stored data depends on the string value sharkman_info_version, not on this constant's name;
     * it is paired with the content key below.
     */
    const val SP_KEY_SHARKMANE_INFO_VERSION = "sharkman_info_version"
    const val SP_KEY_SHARKMAN_INFO_CONTENT = "sharkman_info_content"
    //SharedPreferences key 网络提示信息
    const val SP_KEY_MOBILE_DATA_TIPS = "mobile_data_confirm_time"
    //SharedPreferences key 升级提示信息
    const val SP_KEY_UPGRADE_TIPS = "upgrade_tips_time"

    /**
     * These three keys hold the update progress, its display text and the status under separate
     * entries.
     */
    const val SP_KEY_UPDATE_PROGRESS = "update_progress"
    const val SP_KEY_UPDATE_PROGRESS_TEXT = "update_progress_text"
    const val SP_KEY_UPDATE_STATUS = "update_status"
    // 拖动后的translateY
    const val SP_KEY_TRANSLATEY = "translateY"
    // 爱心是否可点击
    const val SP_KEY_LOVE_HEART_CAN_CLICK = "love_heart_can_click"
    // 公告版本与内容
    const val SP_KEY_NOTICE_VERSION = "notice_version"
    /**
     * Paired with SP_KEY_NOTICE_VERSION above, so a notice's version and its text are saved under
     * separate keys.
     */
    const val SP_KEY_NOTICE_CONTENT = "notice_content"
    // 保存鲨鱼的声音缩放比例
    const val SP_KEY_SCALE_SOUND = "scale_sound"
    // 保存鲨鱼的默认缩放比例
    const val SP_KEY_SCALE_DEFAULT = "scale_default"
    // 保存鲨鱼的动作缩放比例
    const val SP_KEY_SCALE_ACTION = "scale_action"
    // 保存鲨鱼的动作缩放setup
    const val SP_KEY_SCALE_SETUP = "scale_setup"
    // 声音的状态
    const val SP_KEY_SOUND_STATUS = "sound_status"
    // 是否打开充电动画
    const val SP_KEY_FUNCTION_PLACESPACE_RECHARGE_ANIM_IS_OPEN = "function_placespace_recharge_anim_is_open"
    // 是否打开时钟
    const val SP_KEY_FUNCTION_PLACESPACE_CLOCK_IS_OPEN = "function_placespace_clock_is_open"

    // APK安装时间
    const val SP_KEY_APK_INSTALL  = "apk_install_time"

    const val UPGRADE_APP_ID = "YOUR_UPGRADE_APP_ID"

    /**
     * The action and sound paths below both start with this same folder name as literal text, so
     * changing KEY_MODEL_NAME alone does not move them.
     */
    const val KEY_MODEL_NAME = "heisha"
    const val KEY_MODEL_ACTION_NAME = "heisha/heisha.action.json"
    const val KEY_MODEL_SOUND_NAME = "heisha/heisha.sound.json"

    /** 上次进入APP引导状态的时间间隔  */
    val APP_SHOW_GUIDE_INTERVAL_TIME = (1000 * 60 * 60 * 24 * 7) //一周

}
