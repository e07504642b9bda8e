/*
 * Collects app analytics behind a user-consent gate and also publishes three feature switch states
 * to a shared config provider. Each public event method packs its arguments into a JSONObject,
 * serializes it, and hands the string to one of two private onEvent overloads. Both overloads
 * re-parse that string through insertCommonParams, which adds the device code. Only the overload
 * keyed by an event name passes the payload to SensorsDataAPI.track, so initSensorSDK must have
 * started the SDK before those events can go anywhere. The consent flag mUserAgree is shared by
 * every path: no event is tracked and no switch row is written until the stored agreement
 * preference reads true.
 */
package com.mivarex.sharkman.helper

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.mivarex.sharkman.common.util.ThreadPoolUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.dataengine.R
import com.mivarex.sharkman.datasource.database.AlarmDatabase
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

/**
 * Kotlin object with one shared instance; its only mutable state is the cached consent flag
 * mUserAgree and the lazily loaded tabNames.
 */
object BSEventHelper {

    /**
     * Numeric IDs for the legacy path; they go to the Long overload of onEvent, as do the literal
     * IDs between 1870006 and 1870023 written inline in the methods further down.
     */
    private const val EVENT_ID_APP_START = 1870000L
    private const val EVENT_ID_ACTION_CLICK = 1870001L
    private const val EVENT_ID_SOUND_CLICK = 1870002L
    private const val EVENT_ID_BUTTON_CLICK = 1870003L
    private const val EVENT_ID_CLOCK_START = 1870004L
    private const val EVENT_ID_DESKTOP_MODEL_SHOW_HIDE = 1870009L

    private const val EVENT_PARAMS_KEY_VERSION_NAME = "version_name"
    private const val EVENT_PARAMS_KEY_APP_START_FROM = "from"
    const val EVENT_PARAMS_KEY_APP_START_FROM_DESKTOP = "desktop"
    const val EVENT_PARAMS_KEY_APP_START_FROM_GAMESPACE = "gamespace"
    const val EVENT_PARAMS_KEY_APP_START_FROM_FUNNY_STUFF = "funny_stuff"
    private const val EVENT_PARAMS_KEY_ACTION_CLICK_TYPE = "type"
    private const val EVENT_PARAMS_KEY_ACTION_NAME = "action_name"
    private const val EVENT_PARAMS_KEY_ACTION_ROLE_ID = "role_id"
    private const val EVENT_PARAMS_KEY_ACTION_ROLE_NAME = "role_name"
    private const val EVENT_PARAMS_KEY_ACTION_ID = "action_id"
    /**
     * Sound names use the same key string as action names, "action_name", so onEventSoundClick's
     * payload shares that field with onEventActionClick.
     */
    private const val EVENT_PARAMS_KEY_SOUND_NAME = "action_name"
    private const val EVENT_PARAMS_KEY_CLICK_LOCATION = "click_location"
    private const val EVENT_PARAMS_KEY_TOTAL_DURATION = "total_duration"
    const val ACTION_CLICK_FROM_CLICKMODEL = 1
    const val ACTION_CLICK_FROM_LIST = 2
    const val ACTION_CLICK_FROM_DESKTOP = 3

    const val ACTION_SHOW = 1
    const val ACTION_CLICK = 2

    /**
     * Keys of the rows that onStatusEvent writes into the config provider; every row is also
     * scoped by PACKAGE_NAME.
     */
    private const val EVENT_STATUS_PARAMS_KEY_CLOCK = "sharkman_alarm_clock"
    private const val EVENT_STATUS_PARAMS_KEY_CHARGE_EFFECT = "sharkman_charge_effect"
    private const val EVENT_STATUS_PARAMS_KEY_WLAN_UPGRADE = "sharkman_auto_upgrade"

    /**
     * Fixed click_location values sent by onEventNoticeClick and onEventStoryClick under
     * EVENT_ID_BUTTON_CLICK.
     */
    private const val EVENT_PARAMS_VALUE_NOTICE = "notice"
    private const val EVENT_PARAMS_VALUE_STORY = "story"

    const val PAGE_SPLASH = "/loading"
    const val PAGE_USER_INFO = "/person_info"
    const val PAGE_SIGN_IN = "/sign_in"
    const val PAGE_HOME = "/home" // 主页、
    const val PAGE_TASK_ACTIVITY = "/activity" // 活动页
    const val PAGE_MALL = "/mall" // 商城
    const val PAGE_KBN_SETTING = "/kbn_setting" // 酷爆娜引导设置页
    const val PAGE_MOMENTS = "/moments"

    const val WIDGET_CLICK_OPEN = 1
    const val WIDGET_CLICK_FEED = 2
    const val WIDGET_CLICK_LIKE = 3

    const val SHORTCUT_CLICK_ONLINE = "sharkman_online"

    const val SHORTCUT_CLICK_LAUNCH_PANNEL = "launch_pannel"
    const val SHORTCUT_CLICK_EARPHONE = "earphone_only"
    const val SHORTCUT_CLICK_INVISIBLE = "invisiable"
    const val SHORTCUT_CLICK_BUSY = "busy"
    const val SHORTCUT_CLICK_DND = "dnd"
    const val SHORTCUT_CLICK_START_ICON = "start_from_app_icon"

    //引导页类型
    const val GUIDE_TYPE_HOME = 1
    const val GUIDE_TYPE_KBN = 2
    const val GUIDE_TYPE_ALARM = 3
    const val GUIDE_TYPE_MOMENTS = 4
    const val GUIDE_TYPE_SHARE = 5
    const val GUIDE_TYPE_LANGUAGE_SWITCH = 6

    /**
     * Cached consent result. Once it becomes true, it is never read from preferences again for the
     * life of the process.
     */
    private var mUserAgree = false

    /**
     * Reads the agreement preference only while the cached flag is false. After the first true
     * reading, every call returns true without touching preferences.
     */
    private fun checkAgreement(): Boolean {
        if (!mUserAgree) {
            mUserAgree = PreferencesUtils.spUserAgreementAndPolicy()
        }
        return mUserAgree
    }

    /**
     * Starts the analytics SDK only after consent. Without consent it logs and returns, and
     * nothing in this object retries, so this method has to be called again once the user agrees.
     */
    fun initSensorSDK(context: Context) {
        if (!checkAgreement()) {
            Log.i("BSEventHelper", "init sensor sdk with policy not agreed")
            return
        }
        val serverUrl = "http://analytics.example:8091/event/upload?project=demo"
        // The SDK options are bound to the upload endpoint. The chain that follows sets the
        // tracking switches, with SDK logging tied to AppUtils.isAppDebug(), so release builds do
        // not log.
        val sa = SAConfigOptions(serverUrl)
        sa.setAutoTrackEventType(15)
            //采集 $pageLeave 事件
            .enableTrackPageLeave(true, true)
            //神策js自动埋点
            .enableJavaScriptBridge(true)
            .enableHeatMap(true) // 开启点击图
            .enableEncrypt(true) // 开启加密传输
            .enableTrackAppCrash() // 开启 App 内嵌崩溃采集
            .enableLog(AppUtils.isAppDebug())
        // Passing the application context keeps the SDK from holding on to an Activity. Every
        // sharedInstance() call below depends on the SDK having been started here first.
        SensorsDataAPI.startWithConfigOptions(context.applicationContext, sa)
        try {
            // As a super property, platform_type is merged by the SDK into every later track call,
            // so the individual event methods do not need to add it.
            val properties = JSONObject()
            properties.put("platform_type", "Android")
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reports the install event once the SDK is running, then binds the stored union id as the
        // login id if one exists. An empty id skips login and leaves the user unidentified.
        SensorsDataAPI.sharedInstance().trackAppInstall()
        val unionId = PreferencesUtils.spUserUnionId()
        if (unionId.isNotEmpty()) {
            SensorsDataAPI.sharedInstance().login(unionId)
        }

    }

    /**
     * Merges the caller's JSON string with the common params, but only when consent is held. Any
     * failure is printed and swallowed, so callers never see an exception from here.
     */
    private fun onEvent(event: Long, privateContent: String? = null) {
        if (checkAgreement()) {
            var jsonObject: JSONObject?
            try {
                jsonObject = insertCommonParams(privateContent)
                // 仅组装参数，不上报
                val eventContent = jsonObject.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Name-keyed path used by the newer event methods. When consent is held, the caller's JSON
     * string is re-parsed with the device code added and tracked under the given event name; any
     * exception is printed and swallowed.
     */
    private fun onEvent(event: String, privateContent: String? = null) {
        if (checkAgreement()) {
            var jsonObject: JSONObject?
            try {
                jsonObject = insertCommonParams(privateContent)
                val eventObj = jsonObject
                SensorsDataAPI.sharedInstance().track(event, eventObj)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 插入公有参数，如设备id
     */
    private fun insertCommonParams(content: String?): JSONObject {
        // Null or empty content starts from an empty object; otherwise the content must be valid
        // JSON text. For example, the text {"type":2} with a stored device code becomes
        // {"type":2,"device_code":…}. Malformed content such as abc lands in the catch and yields
        // a bare empty object, dropping both the caller's fields and the device code.
        return try {
            val contentJsonObj = if (content.isNullOrEmpty()) {
                JSONObject()
            } else {
                JSONObject(content)
            }
            // TextUtils.isEmpty treats null as empty too, so a missing identifier simply leaves
            // the device_code key out rather than writing a null.
            val deviceCode = DeviceIdentifierStore.readIdentifier()
            if (!TextUtils.isEmpty(deviceCode)) {
                contentJsonObj.put("device_code", deviceCode)
            }
            contentJsonObj
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
    }

    /**
     * Content URI of the switch-config provider that putString writes to. Resolver failures at
     * this URI are caught inside putString.
     */
    private val uri: Uri = Uri.parse("content://com.mivarex.ConfigContentProvider/switchConfig")


    /**
     * Column names of the provider rows; each row is identified by the package name plus the key.
     */
    private const val CONFIG_NAME = "packagename"
    private const val CONFIG_KEY = "key"
    private const val CONFIG_VALUE = "value"
    private const val CONFIG_TYPE = "value_type"
    private const val PACKAGE_NAME = "com.mivarex.sharkman"
    private const val CONFIG_DEFAULT_VALUE = "default_value"
    /**
     * Replaces one int switch row. It first deletes any row whose package and key match, then
     * inserts a fresh row with the value, value_type "int" and the default, so repeated calls do
     * not stack rows for the same key. For example, putString(EVENT_STATUS_PARAMS_KEY_CLOCK, 1, 0)
     * leaves a row with key sharkman_alarm_clock, value 1 and default 0. The delete and insert are
     * separate calls, and any exception is printed and swallowed.
     */
    private fun putString(key: String, value: Int, defaultValue: Int) {
        if (checkAgreement()) {
            try {
                val mResolver = Utils.getApp().contentResolver
                val where =
                    "$CONFIG_NAME = '$PACKAGE_NAME' AND $CONFIG_KEY  = '$key'"
                mResolver.delete(uri, where, null)
                val values = ContentValues()
                values.put(CONFIG_NAME, PACKAGE_NAME)
                values.put(CONFIG_KEY, key)
                values.put(CONFIG_VALUE, value)
                values.put(CONFIG_TYPE, "int")
                values.put(CONFIG_DEFAULT_VALUE, defaultValue)
                mResolver.insert(uri, values)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 写入功能开关状态：闹钟、充电动效、自动升级
     */
    fun onStatusEvent() {
        // The alarm count query and all three provider writes run inside one ThreadPoolUtil task
        // rather than in the caller, in this fixed order. Each switch is sent as 1 when on and 0
        // when off, with a default of 0.
        ThreadPoolUtil.execute {
            putString(
                EVENT_STATUS_PARAMS_KEY_CLOCK,
                if (hasAlarmOpen()) 1 else 0,
                0
            )
            putString(
                EVENT_STATUS_PARAMS_KEY_CHARGE_EFFECT,
                if (PreferencesUtils.spFunctionRechargeAnimIsOpen()) 1 else 0,0
            )
            putString(
                EVENT_STATUS_PARAMS_KEY_WLAN_UPGRADE,
                if (PreferencesUtils.spAutoUpgrade()) 1 else 0, 0
            )
        }
    }

    /**
     * A null count from the DAO is treated as 0, so the result is true only when at least one open
     * alarm is reported.
     */
    private fun hasAlarmOpen(): Boolean {
        return (AlarmDatabase.getInstance().getAlarmDao().getAlarmOpenCount() ?: 0) > 0
    }

    /**
     * Example: from = "desktop" gives {"version_name":<current version>,"from":"desktop"}, which
     * onEvent then merges with the common params.
     */
    fun onEventAppStart(from: String) {
        try {
            val eventObj = JSONObject()
            eventObj.put(EVENT_PARAMS_KEY_VERSION_NAME, Utils.getAppVersionName())
            eventObj.put(EVENT_PARAMS_KEY_APP_START_FROM, from)
            onEvent(EVENT_ID_APP_START, eventObj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @Deprecated("use dollAction instead")
    fun onEventActionClick(actionId: String, actionName: String, type: Int) {
        // role_id and role_name both carry the same avatar code read from preferences, and type is
        // written exactly as given.
        try {
            val avatarCode = PreferencesUtils.getSkinAvatarCode()
            val eventObj = JSONObject()
            eventObj.put(EVENT_PARAMS_KEY_ACTION_ID, actionId)
            eventObj.put(EVENT_PARAMS_KEY_ACTION_NAME, actionName)
            eventObj.put(EVENT_PARAMS_KEY_ACTION_ROLE_ID, avatarCode)
            eventObj.put(EVENT_PARAMS_KEY_ACTION_ROLE_NAME, avatarCode)
            eventObj.put(EVENT_PARAMS_KEY_ACTION_CLICK_TYPE, type)
            onEvent(EVENT_ID_ACTION_CLICK, eventObj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @Deprecated("use audioAction instead")
    fun onEventSoundClick(actionId: Int, soundName: String) {
        // Here action_id is written as a JSON number, unlike the string action_id in
        // onEventActionClick.
        try {
            val eventObj = JSONObject()
            eventObj.put(EVENT_PARAMS_KEY_ACTION_ID, actionId)
            eventObj.put(EVENT_PARAMS_KEY_SOUND_NAME, soundName)
            onEvent(EVENT_ID_SOUND_CLICK, eventObj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Shares EVENT_ID_BUTTON_CLICK with onEventStoryClick and onEventClick; only the
     * click_location value tells these events apart.
     */
    fun onEventNoticeClick() {
        try {
            val eventObj = JSONObject()
            eventObj.put(EVENT_PARAMS_KEY_CLICK_LOCATION, EVENT_PARAMS_VALUE_NOTICE)
            onEvent(EVENT_ID_BUTTON_CLICK, eventObj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun onEventStoryClick() {
        try {
            val eventObj = JSONObject()
            eventObj.put(EVENT_PARAMS_KEY_CLICK_LOCATION, EVENT_PARAMS_VALUE_STORY)
            onEvent(EVENT_ID_BUTTON_CLICK, eventObj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Generic button click: the caller's string becomes click_location unchanged, so it can also
     * carry "notice" or "story".
     */
    fun onEventClick(event: String) {
        try {
            val eventObj = JSONObject()
            eventObj.put(EVENT_PARAMS_KEY_CLICK_LOCATION, event)
            onEvent(EVENT_ID_BUTTON_CLICK, eventObj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @Deprecated("use dollExposure instead")
    fun onEventDesktopModelShowHide(
        duration: Long,
        resourceId: Long? = -1,
        resourceName: String? = ""
    ) {
        // Android's JSONObject.put removes a key when given null. Passing null for resourceId or
        // resourceName therefore leaves that field out, while the defaults -1 and "" are written
        // as real values.
        try {
            val eventObj = JSONObject()
            eventObj.put(EVENT_PARAMS_KEY_TOTAL_DURATION, duration)
            eventObj.put("resource_id", resourceId)
            eventObj.put("resource_name", resourceName)
            onEvent(EVENT_ID_DESKTOP_MODEL_SHOW_HIDE, eventObj.toString())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @Deprecated("use alarmClockAction instead")
    fun onEventClockStart(avatarCode: Int, motion: Int = 0) {
        // avatarCode and motion are both sent as strings; with the default motion, action_id is
        // "0".
        try {
            val eventObj = JSONObject()
            eventObj.put("role_id", avatarCode.toString())
            eventObj.put("action_id", motion.toString())
            onEvent(EVENT_ID_CLOCK_START, eventObj.toString())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @Deprecated("use momentDownload instead")
    fun savePic(momentId: Long, url: String) {
        try {
            val eventObj = JSONObject()
            eventObj.put("moment_id", momentId)
            eventObj.put("download_url", url)
            onEvent(1870008L, eventObj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun momentOption(momentId: Long, type: Int) {
        try {
            val eventObj = JSONObject()
            eventObj.put("moment_id", momentId)
            eventObj.put("type", type)
            onEvent(1870007L, eventObj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun pageTime(path: String, duration: Long) {
        try {
            val eventObj = JSONObject()
            eventObj.put("page_url", path)
            eventObj.put("total_duration", duration)
            onEvent(1870006L, eventObj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }



    fun widgetActive() {
        try {
            // insertCommonParams turns empty content into a fresh object, so this event carries
            // only the device code; followMoveEvent and sharedEvent behave the same way.
            onEvent(1870012L, "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @Deprecated("use momentAction instead")
    fun widgetClick(momentId: Long?, type: Int) {
        try {
            val eventObj = JSONObject()
            // moment_id is added only when momentId is non-null, while type is always written.
            if (momentId != null) {
                eventObj.put("moment_id", momentId)
            }
            eventObj.put("type", type)
            onEvent(1870011L, eventObj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Mall tab titles, loaded from resources on first use and then kept for the process. The first
     * access requires Utils.getApp() to be ready.
     */
    private val tabNames: Array<String> by lazy {
        Utils.getApp().resources.getStringArray(R.array.mall_tabs)
    }

    fun resourceDownloadCompleteEvent(resourceId: Long, resourceName: String, tabIndex: Int) {
        try {
            val obj = JSONObject()
            obj.put("resource_id", resourceId)
            obj.put("resource_name", resourceName)
            // An out-of-range index does not throw; tab_name records the bad index as text
            // instead. Example: with three titles, index 1 sends the second title, while index 3
            // sends "error tab index 3" and -1 sends "error tab index -1".
            if (tabIndex >= 0 && tabIndex < tabNames.size) {
                obj.put("tab_name", tabNames[tabIndex])
            } else {
                obj.put("tab_name", "error tab index $tabIndex")
            }
            onEvent(1870013L, obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun homePicEvent(activity_id: Long, action: Int) {
        try {
            val obj = JSONObject()
            obj.put("activity_id", activity_id)
            obj.put("action", action)
            onEvent(1870014L, obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun intoTaskEvent(activityId: Long, activityName: String) {
        try {
            val obj = JSONObject()
            obj.put("activity_id", activityId)
            obj.put("activity_name", activityName)
            onEvent(1870015L, obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * click_location here is the caller's clickDes text, and type is passed through unchanged.
     */
    fun taskClickEvent(taskId: Long, taskName: String, clickDes: String, type: Int) {
        try {
            val obj = JSONObject()
            obj.put("task_id", taskId)
            obj.put("task_name", taskName)
            obj.put("click_location", clickDes)
            obj.put("type", type)
            onEvent(1870016L, obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun startAlarmEvent(animationId: Long, animationName: String, audioId: Long, audioName: String) {
        try {
            val obj = JSONObject()
            obj.put("animation_id", animationId)
            obj.put("animation_name", animationName)
            obj.put("audio_id", audioId)
            obj.put("audio_name", audioName)
            onEvent(1870017L, obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Booleans are flattened to 1 or 0. Example: a skipped, unmuted guide of type GUIDE_TYPE_KBN
     * lasting 3200 gives page_type 2, is_skip 1, is_mute 0 and total_duration 3200.
     */
    fun guideFinishEvent(pageType: Int, isSkip: Boolean, isMute: Boolean, time: Long) {
        try {
            val obj = JSONObject()
            obj.put("page_type", pageType)
            obj.put("is_skip", if (isSkip) 1 else 0)
            obj.put("is_mute", if (isMute) 1 else 0)
            obj.put("total_duration", time)
            onEvent(1870018L, obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    fun shortcutClickEvent(click: String) {
        try {
            val obj = JSONObject()
            obj.put("click_location", click)
            onEvent(1870019L, obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    fun exitAppStatusEvent(
        clickFollow: Boolean,
        link: Boolean,
        autoStart: Boolean,
        language: Boolean,
        name: String
    ) {
        try {
            val obj = JSONObject()
            // click_follow, state_linkage and auto_start are each 1 when their flag is true and 0
            // otherwise.
            obj.put("click_follow", if (clickFollow) 1 else 0)
            obj.put("state_linkage", if (link) 1 else 0)
            obj.put("auto_start", if (autoStart) 1 else 0)
            obj.put("language_change", if (language) 0 else 1)
            obj.put("resource_name", name)
            onEvent(1870020L, obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    fun followMoveEvent() {
        try {
            onEvent(1870021L, "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    fun signInClickEvent(type: Int) {
        try {
            val obj = JSONObject()
            obj.put("type", type)
            onEvent(1870022L, obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @Deprecated("use momentShare instead")
    fun sharedEvent() {
        try {
            onEvent(1870023L, "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * Takes over from onEventActionClick. The caller supplies role_id and action_id directly
     * instead of the avatar code being read from preferences, and the payload is tracked under
     * "DollAction".
     */
    fun dollAction(actionName: String, actionType: Int, roleId: String, actionId: String) {
        try {
            val obj = JSONObject()
            obj.put("action_name", actionName)
            obj.put("action_type", actionType)
            obj.put("role_id", roleId)
            obj.put("action_id", actionId)
            onEvent("DollAction", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Takes over from onEventSoundClick: action_id stays numeric and the sound name still goes
     * under action_name.
     */
    fun audioAction(actionId: Int, actionName: String) {
        try {
            val obj = JSONObject()
            obj.put("action_id", actionId)
            obj.put("action_name", actionName)
            onEvent("AudioAction", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * roleId is written as a JSON number here, whereas onEventClockStart sent role_id as a string.
     */
    fun alarmClockAction(resourceId: Long, resourceName: String, roleId: Int, actionId: String, actionName: String) {
        try {
            val obj = JSONObject()
            obj.put("resource_id", resourceId)
            obj.put("resource_name", resourceName)
            obj.put("role_id", roleId)
            obj.put("action_id", actionId)
            obj.put("action_name", actionName)
            onEvent("AlarmClockAction", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    fun powerAction() {
        try {
            // The empty object serializes to "{}", which parses back to an empty object, so only
            // the device code and the super properties go out with this event.
            val obj = JSONObject()
            onEvent("PowerAction", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Takes over from widgetClick. The caller's code goes under action_type instead of type, and a
     * moment id is always required.
     */
    fun momentAction(momentId: Long, actionType: Int) {
        try {
            val obj = JSONObject()
            obj.put("moment_id", momentId)
            obj.put("action_type", actionType)
            onEvent("MomentAction", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun momentDownload(momentId: Long) {
        try {
            val obj = JSONObject()
            obj.put("moment_id", momentId)
            onEvent("MomentDownload", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun momentShare(momentId: Long, shareTo: Int) {
        try {
            val obj = JSONObject()
            obj.put("moment_id", momentId)
            obj.put("share_to", shareTo)
            onEvent("MomentShare", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * dollExposure and resourceExposure send identical fields and differ only in the event name.
     */
    fun dollExposure(totalDuration:Long, resourceId:Long) {
        try {
            val obj = JSONObject()
            obj.put("total_duration", totalDuration)
            obj.put("resource_id", resourceId)
            onEvent("DollExposure", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun resourceExposure(totalDuration:Long, resourceId:Long) {
        try {
            val obj = JSONObject()
            obj.put("total_duration", totalDuration)
            obj.put("resource_id", resourceId)
            onEvent("ResourceExposure", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun resourceExchange(resourceId:Long, currencyType:Int, currencyCount:Int) {
        try {
            val obj = JSONObject()
            obj.put("resource_id", resourceId)
            obj.put("currency_type", currencyType)
            obj.put("currency_count", currencyCount)
            onEvent("ResourceExchange", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun activityPage(activityId:Long, activityName:String) {
        try {
            val obj = JSONObject()
            obj.put("activity_id", activityId)
            obj.put("activity_name", activityName)
            onEvent("ActivityPage", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun activityTask(activityId:Long, activityName:String, taskId:Long, taskName:String, clickLocation:String) {
        try {
            val obj = JSONObject()
            obj.put("activity_id", activityId)
            obj.put("activity_name", activityName)
            obj.put("task_id", taskId)
            obj.put("task_name", taskName)
            obj.put("click_location", clickLocation)
            onEvent("ActivityTask", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun homeFeed(resourceId:Long, sceneResourceId:Long) {
        try {
            val obj = JSONObject()
            obj.put("resource_id", resourceId)
            obj.put("scene_resource_id", sceneResourceId)
            onEvent("HomeFeed", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * resourceIds is sent as a single string rather than a JSON array, so whatever list format the
     * caller builds reaches the SDK as-is; sceneList works the same way.
     */
    fun skinList(resourceIds:String) {
        try {
            val obj = JSONObject()
            obj.put("resource_ids", resourceIds)
            onEvent("SkinList", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun skinApply(resourceId:Long, resourceName:String) {
        try {
            val obj = JSONObject()
            obj.put("resource_id", resourceId)
            obj.put("resource_name", resourceName)
            onEvent("SkinApply", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun sceneList(resourceIds:String) {
        try {
            val obj = JSONObject()
            obj.put("resource_ids", resourceIds)
            onEvent("SceneList", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun sceneApply(resourceId:Long, sceneResourceId:Long, sceneResourceName:String) {
        try {
            val obj = JSONObject()
            obj.put("resource_id", resourceId)
            obj.put("scene_resource_id", sceneResourceId)
            obj.put("scene_resource_name", sceneResourceName)
            onEvent("SceneApply", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun homeResourceExpose(skinResourceId:Long, sceneResourceId:Long) {
        try {
            val obj = JSONObject()
            obj.put("skin_resource_id", skinResourceId)
            obj.put("scene_resource_id", sceneResourceId)
            onEvent("HomeResourceExpose", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun clickMessageBox(resourceId:Long, sceneResourceId:Long) {
        try {
            val obj = JSONObject()
            obj.put("resource_id", resourceId)
            obj.put("scene_resource_id", sceneResourceId)
            onEvent("ClickMessageBox", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun clickMessage(resourceId:Long, sceneResourceId:Long, msgId:Long) {
        try {
            val obj = JSONObject()
            obj.put("resource_id", resourceId)
            obj.put("scene_resource_id", sceneResourceId)
            obj.put("msg_id", msgId)
            onEvent("ClickMessage", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Both timestamps are passed through in the caller's unit; no duration is computed here.
     */
    fun messageBoxExpose(startTs: Long, endTs: Long) {
        try {
            val obj = JSONObject()
            obj.put("start_ts", startTs)
            obj.put("end_ts", endTs)
            onEvent("MessageBoxExpose", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * isRoot is sent as the given int, with no conversion from a Boolean.
     */
    fun systemSetup(isRoot: Int) {
        try {
            val obj = JSONObject()
            obj.put("is_root", isRoot)
            onEvent("SystemSetup", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * moduleIndex is sent as a raw number, unlike resourceDownloadCompleteEvent, which maps its
     * index to a tab title.
     */
    fun mallModuleSwitch(moduleIndex: Int) {
        try {
            val obj = JSONObject()
            obj.put("module_index", moduleIndex)
            onEvent("MallModuleSwitch", obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
