/*
 * Gathers the preference key names, preference domain names, page addresses, network timeouts and
 * small integer codes that the rest of the app shares, all in one singleton object, so every
 * reader and writer of a value uses the same name. Nearly all members are compile-time constants,
 * which callers inline. The two exceptions are a mutable flag and the guide interval, which are
 * object properties instead. The object has no methods and calls nothing, so it imposes no call
 * order, and the feedback flag is the only state it holds.
 */
package com.mivarex.sharkman.datasource.sp

object SpKey {
    const val TAG = "SpKey"
    const val UPGRADE_APP_ID = "YOUR_UPGRADE_APP_ID"

    /**
     * Plain in-memory flag, not a stored preference. It starts as true in every new process, and a
     * write from any caller changes it for all readers in that process. The object adds no
     * synchronisation around it.
     */
    var mFeedbackSubmitStatus = true

    /** Global 设置 */
    // 声明key的时候，定义的variable需是val+大写
    const val GLOBAL_SP_DOMAIN = "sp_sharkman"

    const val SP_KEY_LAST_ENTER_APP_TIME = "last_enter_app_time"
    /** APP显示引导的间隔时间 */
    val APP_SHOW_GUIDE_INTERVAL_TIME = 7 * 1000 * 60 * 60 * 24
    /**
     * Boolean-style flag key, stored separately from the last-entry time key above; the two are
     * read independently.
     */
    const val SP_KEY_FIRST_ENTER_APP = "first_enter_app"

    /**
     * 隐私政策
     * */
    const val PRIVACY_POLICY = "https://www.vendor.example/privacy/privacy_app.html"

    /**
     * 使用协议
     * */
    const val AGREEMENT = "https://www.vendor.example/privacy/user_app.html"

    /**
     * 缓存key
     * */
    const val SP_KEY_CHARGE_USE_PATH_JSON = "charge_use_path_json"
    const val EXTRA_FROM_TEMP = "extra_from_temp"

    const val SP_KEY_SHARKMAN_VOLUME = "sharkman_volume"

    /**
     * 网络请求超时相关
     * */
    const val TIME_OUT_CONNECT = 5
    /**
     * Both timeouts are bare Ints with no unit in their type. The unit comes from whatever API
     * receives them, so keep the two values in the same unit.
     */
    const val TIME_OUT_READ = 5

    const val SP_KEY_TRANSLATEY = "translateY"

    const val SP_KEY_HEADSET_STATUS = "sp_key_headset_status";

    const val SP_KEY_SOUND_STATUS = "sound_status";

    const val SP_KEY_ACTION_PLAY_STATUS = "sp_key_action_play_status";

    const val SP_KEY_LINK_ACTION_STATUS = "sp_key_link_action_status";

    /** 连接天气 */
    const val SP_KEY_LINK_WEATHER_STATUS = "sp_key_link_weather_status";

    /** 静音按钮点击状态 */
    const val SP_KEY_SILENT_MODE = "sp_key_silent_mode";
    /** 静音闹钟状态 */
    const val SP_KEY_CLOCK_IS_MUTE = "sp_key_clock_is_mute"


    /** 闹钟 */
    const val ALARM_SP_DOMAIN = "sp_alarm";
    /** V2.4版本到V2.6版本切换标志 */
    const val SP_KEY_V24_TO_V26_FLAG = "v24_to_v26_bool"

    /** Unity */
    const val UNITY_SP_DOMAIN = "sp_unity"

    /*
    * ACTION
    * */
    /** unity中模型动作音效配置 */
    const val CACHE_KEY_UNITY_MODEL_ACTION_SOUND_DATA = "unity_model_action_sound_data"
    /** 模型动作音效配置文件名 */
    const val KEY_UNITY_MODEL_ACTION_NAME = "heisha/heisha.unity.actionsound.json"


    /**
     * Not the same stored name as SP_KEY_ANDROID_ID further down. A value written under one of
     * these keys is never read through the other.
     */
    const val SAVED_IMEI = "fake_random_imei"
    const val SAVED_ANDROID_ID = "fake_random_android_id"
    /**
     * 存放上次保存的金刚区图片资源文件
     */
    const val SP_KEY_SHARK_SPACE_IMAGE_ID = "shark_space_image_id"

    const val SP_KEY_SHARK_SPACE_IMAGE_FILE = "shark_space_image_file"
    /**
     * 点击了移动网下载或者更新流程确认的确认键的时间
     */
    const val SP_KEY_MOBILE_DATA_TIPS = "mobile_data_confirm_time"
    /**
     * 存放当前的用户 ID
     */
    const val SP_KEY_CURRENT_USERID = "current_userid"
    /**
     * 程序是否可以使用移动网下载
     */
    const val SP_KEY_MOBILE_DATA_ALLOWED = "mobile_data_allowed"

    const val SP_KEY_APK_INSTALL = "apk_install_time"

    const val SP_KEY_REQUEST_WEATHER_TIME = "sp_key_request_weather_time";

    const val SP_KEY_UPGRADE_TIPS = "upgrade_tips_time"

    /**
     * Version and info are separate entries. A writer that updates one should update the other so
     * readers do not pair a new version with stale info.
     */
    const val SP_KEY_APP_UPGRADE_VERSION = "app_upgrade_version"
    const val SP_KEY_APP_UPGRADE_INFO = "app_upgrade_info"

    /**
     * APP 用户同意协议的时间
     */
    const val SP_KEY_USER_AGREEMENT_AND_POLICY_SUMMARY = "user_agreement_and_policy_summary"
    /**
     * APP 的 APP 更新提示标志
     */
    const val SP_KEY_UPDATE_PROGRESS = "update_progress"
    /**
     * Works together with the progress key above and the progress text key below; all three
     * describe the same update run.
     */
    const val SP_KEY_UPDATE_STATUS = "update_status"
    const val SP_KEY_UPDATE_PROGRESS_TEXT = "update_progress_text"

    const val SP_AUTO_UPGRADE = "sp_auto_upgrade"
    /**
     * The second key narrows the first to a network type. It is a separate entry, so each setting
     * can be changed without touching the other.
     */
    const val SP_AUTO_UPGRADE_BY_WLAN = "sp_auto_upgrade_by_wlan"
    /**
     * APP 的隐私政策更新内容标志
     */
    const val SP_KEY_NOTICE_VERSION = "notice_version"
    const val SP_KEY_NOTICE_CONTENT = "notice_content"
    /**
     * The constant name carries an extra letter that the stored string does not have. The stored
     * string is what callers actually use. It pairs with the content key below, in the same way
     * the notice version and content keys pair above.
     */
    const val SP_KEY_SHARKMANE_INFO_VERSION = "sharkman_info_version"
    const val SP_KEY_SHARKMAN_INFO_CONTENT = "sharkman_info_content"
    /**
     * APP 已绑定的手机号码
     */
    const val SP_KEY_USER_LOGIN_PHONE = "user_login_phone"

    /**
     * 闹钟模式
     * */
    const val MOTION_TYPE_DEFAULT = 1
    /**
     * Plain Int codes, so the type system will not reject another number passed where a motion
     * type is expected. Keep the two values distinct.
     */
    const val MOTION_TYPE_CLOCK = 2


    /**
     * 启动时的来源信息
     */
    const val KEY_EXTRA_FROM                = "extra_from"
    const val APP_START_EXTRA_FROM_FUNNY_STUFF    = "funny_stuff"
    /**
     * This value and the next both name the space entry point, yet the strings differ. A check on
     * the start source must compare against each string it means to accept.
     */
    const val APP_START_EXTRA_FROM_GAMESPACE1  = "sharkspace"
    const val APP_START_EXTRA_FROM_GAMESPACE2  = "gamespace"


    /**
     * 保存尺寸数据
     */
    const val SP_KEY_SCALE_DEFAULT = "scale_default_1"
    const val SP_KEY_SCALE_ACTION = "scale_action_1"
    const val SP_KEY_SCALE_SOUND = "scale_sound_1"
    const val SP_KEY_SCALE_SETUP = "scale_setup_1"
    const val SP_KEY_SCALE_PLACE = "scale_place_1"

    /**
     * 保存皮肤使用数据
     */
    const val SP_KEY_SKIN_SKIN = "scale_skin_1"

    /**
     * 保存是否反馈过信息
     */
    const val SP_KEY_FEEDBACK_ENTER_STATUS = "feedback_enter_status"

    const val SP_KEY_ACCOUNT_SKIP_COMFIRE = "account_skip_comfire"

    /**
     * 保存皮肤数据对应的服务端ID
     */
    const val SP_KEY_SKIN_USE_ROLE_ID = "skin_use_role_id"

    /**
     * 保存鲨鱼人提示壁纸闭合提示操作
     */
    const val SP_KEY_TIP_WALLPAPER_CLOSE_TIP = "sp_key_tip_wallpaper_close_tip"

    const val SP_KEY_SHOW_WALLPAPER_SETTING_DOOR = "show_wallpaper_setting_door"
    /**
     * 保存鲨鱼人在桌面显示状态
     */
    const val SP_KEY_TIP_DESKTOP_SHOW_STATE = "sp_key_tip_desktop_show_state"

    /**
     * 保存鲨鱼人第一次进入桌面状态
     */
    const val SP_KEY_TIP_FIRST_IN_DESKTOP = "sp_key_tip_first_in_desktop"


    /**
     * 保存用户快捷方式切换提示状态
     */
    const val SP_KEY_SHORTCUT_CHANGE_DIALOG_STATUS = "sp_key_shortcut_change_dialog_status"

    /**
     * 保存用户登录提示状态
     */
    const val SP_KEY_UNLOGIN_TIP_SHOW = "unlogin_tip_show"


    /**
     * 保存用户与鲨鱼人互动
     */
    const val SP_KEY_LOVE_HEART_CAN_CLICK = "love_heart_can_click"
    /**
     * 保存用户是否关闭拖拽引导功能
     */
    const val SP_KEY_KBN_GUIDE_CLICK = "sp_key_kbn_guide_click"

    const val SP_KEY_KBN_SHORTCUT_STATUS = "sp_key_kbn_shortcut_status"
    /**
     * 保存了壁纸图片到本地Temp目录
     */
    const val SP_KEY_KBN_WALLPAPER_CLEAN_TEMP_FLAG = "kbn_wallpaper_clean_temp_flag"

    const val SP_KEY_RECHARGE_APPLY_ID = "sp_key_recharge_apply_id"
    /**
     * 保存是否第一次显示生日蛋糕状态
     */
    const val SP_KEY_BIRTHDAY_CAKE_SHOW = "birthday_cake_show"

    const val SP_KEY_HOME_ACT_SHOW = "home_act_show"
    /**
     * Separate from the home key above, so each dialog's shown state is tracked on its own.
     */
    const val SP_KEY_SIGNIN_DLG_SHOW = "signin_dlg_show"

    /**
     * 保存是否貌型的状态
     */
    const val SP_KEY_AVATAR_CODE_STATUS = "sp_key_avatar_code_status"
    const val SP_KEY_ALARM_AVATAR_CODE = "alarm_avatar_code"

    const val SP_KEY_FUNCTION_PLACESPACE_CLOCK_IS_OPEN = "function_placespace_clock_is_open"
    const val SP_KEY_FUNCTION_PLACESPACE_RECHARGE_ANIM_IS_OPEN = "function_placespace_recharge_anim_is_open"

    const val SP_KEY_SYSTEM_ALARM_MOTION = "system_alarm_motion"

    /**
     * 设置是否开启随机行为
     */
    const val SP_KEY_SETTING_RANDOM_BEHAVIOR = "setting_random_behavior"

    /**
     * 设置是否开启触摸响应
     */
    const val SP_KEY_SETTING_TOUCH_RESPONSE = "setting_touch_response"

    /**
     * 设置是否开启重力感应
     */
    const val SP_KEY_SETTING_GRAVITY_SENSOR = "setting_gravity_sensor"

    /**
     * 设置是否锁定帧率
     */
    const val SP_KEY_SETTING_FRAME_RATE_LOCK = "setting_frame_rate_lock"

    /**
     * 设置是否开启指形跟随反应
     */
    const val SP_KEY_SETTING_FINGER_FOLLOW_REACTION = "setting_finger_follow_reaction"


    const val KEY_CHECK_UPGRADE = "check_upgrade"

    const val SP_KEY_CURRENCY_ICON_URL = "currency_icon_url"
    const val SP_KEY_HAS_LOGIN_ACCOUNT = "has_login_account"
    const val APP_CHANGE_PHONE_H5_URL = "https://open-h5.vendor.example/changenumber-h5/originPhone.html?origin=app"
    /**
     * Production and development variants of the same page. Nothing here selects between them; the
     * caller chooses which one to load.
     */
    const val APP_WISH_BOX_H5_URL_PROD = "https://open-h5.vendor.example/app-h5-draw/"
    const val APP_WISH_BOX_H5_URL_DEV = "http://203.0.113.10/app-h5-draw/"

    const val SP_KEY_SNOOZE_IDS = "snooze_ids"
    /**
     * The id list and the time are kept under separate keys. A reader needs both to be written
     * consistently.
     */
    const val SP_KEY_SNOOZE_TIME = "snooze_time"
    const val SP_KEY_GIFT_NOTIFICATION_SHOWN = "gift_notification_shown"

    const val SP_KEY_TENCENT_EXPIRED_TIME = "tencent_expired_time"

    const val SP_KEY_ALARM_TIME = "pending_alarm_time"
    /**
     * Ends in an underscore, as does the gift tab key below. Unlike the other keys here, its
     * stored name includes that trailing character.
     */
    const val SP_KEY_AUTO_SNOOZE_START_TIME = "auto_snooze_start_"

    const val SP_KEY_USER_LOGOUT_ACCOUNT_FLAG = "user_logout_account_flag"

    const val SP_KEY_ANDROID_ID = "android_id"

    const val SP_KEY_TENCENT_APP_ID = "tencent_app_id"
    const val SP_KEY_TENCENT_REGION = "tencent_region"
    /**
     * This stored string and the next spell the word as seceret. The stored string is what
     * matters, so correcting the spelling would stop values saved earlier from being found.
     */
    const val SP_KEY_TENCENT_SECRET_ID = "tencent_seceret_id"
    const val SP_KEY_TENCENT_SECRET_KEY = "tencent_seceret_key"
    const val SP_KEY_TENCENT_SESSION_TOKEN = "tencent_session_token"
    const val SP_KEY_TENCENT_BUCKET = "tencent_bucket"


    /**
     * Flag key. Whatever sets it and whatever clears it must agree on this exact name.
     */
    const val SP_KEY_MALL_RES_NEED_REFRESH = "mall_res_need_refresh"

    const val SP_KEY_MALL_NOTIFICATION_SHOWN = "mall_notification_shown"
    const val SP_KEY_TAB_NOTIFICATION_SHOWN = "gift_tab_shown_"

    // 存储全局账号登录名称
    const val SP_KEY_USER_BS_ACCOUNT_NAME = "user_bs_account_name"

    // 存储全局账号登录token
    const val SP_KEY_USER_BSACCOUNT_TOKEN = "user_bsaccount_token"

    // 存储第三方登录token
    const val SP_KEY_USER_LOGIN_TOKEN = "user_login_token"

    // 存储全局账号唯一标识
    const val SP_KEY_USER_UNIONID = "user_unionid"

    // 存储第三方登录profile
    const val SP_KEY_USER_LOGIN_PROFILE = "user_login_profile"

    // 存储token过期时间
    const val SP_KEY_USER_TOKEN_EXPIRE_TIME = "user_token_expire_time"
}
