/*
 * Keeps the app's settings and small pieces of state as typed values in one SharedPreferences file
 * in device-protected storage, which Android makes readable before the user first unlocks the
 * device. Every public getter and setter resolves the cached device-protected context first. It
 * then goes through the two private generic helpers, which pick the SharedPreferences call from
 * the runtime type of the value or default. A getter returns its hard-coded default whenever its
 * key has never been written. Single setters write synchronously with commit, while clearAll wipes
 * the whole file asynchronously with apply.
 */
package com.mivarex.sharkman.util

import android.content.Context
import android.content.SharedPreferences

object PreferencesUtils {


    /**
     * Cached device-protected context, built on first use and shared by every accessor in this
     * object.
     */
    private var directBootContext: Context? = null

    /**
     * Only the first call builds the context, and it builds it from applicationContext rather than
     * from the caller's context. Later calls ignore the argument and return the cached instance,
     * so any Context works once the cache is set.
     */
    fun useDirectBootContext(context: Context): Context {
        if (directBootContext == null) {
            directBootContext =
                context.applicationContext.createDeviceProtectedStorageContext()
        }
        return directBootContext!!
    }

    private const val SOUND_STATUS = "sound_status"

    /**
     * Sound is on (true) until a value is stored.
     */
    fun spSoundStatus(context: Context): Boolean =
        getSharedPreferences(
            useDirectBootContext(context),
            SOUND_STATUS,
            true
        )

    fun setSoundStatus(context: Context, values: Boolean) =
        putSharedPreferences(
            useDirectBootContext(context),
            SOUND_STATUS,
            values
        )

    //默认缩放比例
    private const val SCALE_DEFAULT = "scale_default"
    /**
     * Returns 1.1 when no scale has been saved.
     */
    fun spScale(context: Context): Float {
        return getSharedPreferences(
            useDirectBootContext(context),
            SCALE_DEFAULT,
            1.1f
        )
    }

    fun setScale(context: Context, values: Float) {
        putSharedPreferences(
            useDirectBootContext(context),
            SCALE_DEFAULT,
            values
        )
    }

    private const val SCALE_ACTION = "scale_action"
    /**
     * A separate key with the same 1.1 default as spScale; the two values are stored and changed
     * independently.
     */
    fun spActionScale(context: Context): Float {
        return getSharedPreferences(
            useDirectBootContext(context),
            SCALE_ACTION,
            1.1f
        )
    }

    fun setActionScale(context: Context, values: Float) {
        putSharedPreferences(
            useDirectBootContext(context),
            SCALE_ACTION,
            values
        )
    }

    private const val SCALE_SOUND = "scale_sound"
    /**
     * Defaults to 2.5 when unset.
     */
    fun spSoundScale(context: Context): Float {
        return getSharedPreferences(
            useDirectBootContext(context),
            SCALE_SOUND,
            2.5f
        )
    }

    fun setSoundScale(context: Context, values: Float) {
        putSharedPreferences(
            useDirectBootContext(context),
            SCALE_SOUND,
            values
        )
    }

    private const val SCALE_SETUP = "scale_setup"
    /**
     * Defaults to 0.55 when unset.
     */
    fun spSetupScale(context: Context): Float {
        return getSharedPreferences(
            useDirectBootContext(context),
            SCALE_SETUP,
            0.55f
        )
    }

    fun setSetupScale(context: Context, values: Float) {
        putSharedPreferences(
            useDirectBootContext(context),
            SCALE_SETUP,
            values
        )
    }

    private const val TRANSLATE_Y = "translateY"
    /**
     * Defaults to -0.42 when unset; negative values are stored and returned as they are.
     */
    fun spTranslateY(context: Context): Float {
        return getSharedPreferences(
            useDirectBootContext(context),
            TRANSLATE_Y,
            -0.42f
        )
    }

    fun setTranslateY(context: Context, values: Float) {
        putSharedPreferences(
            useDirectBootContext(context),
            TRANSLATE_Y,
            values
        )
    }

    //是否设置自动更新
    private const val AUTO_UPGRADE = "sp_auto_upgrade"
    /**
     * False until a value is written.
     */
    fun spAutoUpgrade(context: Context): Boolean {
        return getSharedPreferences(
            useDirectBootContext(context),
            AUTO_UPGRADE,
            false
        )
    }

    fun setAutoUpgrade(context: Context, values: Boolean) {
        putSharedPreferences(
            useDirectBootContext(context),
            AUTO_UPGRADE,
            values
        )
    }

    /**
     * Falls back to the text 1.00.00 when nothing is stored. The value is kept as a plain string,
     * so any ordering against another version string is left to the caller.
     */
    private const val SHARKMAN_NOTICE_VERSION = "notice_version"
    fun spNoticeVersion(context: Context): String =
        getSharedPreferences(
            useDirectBootContext(context),
            SHARKMAN_NOTICE_VERSION,
            "1.00.00"
        )

    fun setNoticeVersion(context: Context, values: String) =
        putSharedPreferences(
            useDirectBootContext(context),
            SHARKMAN_NOTICE_VERSION,
            values
        )

    private const val SHARKMANINFO_VERSION = "sharkman_info_version"
    /**
     * Same 1.00.00 fallback as spNoticeVersion, but under its own key, so the two are tracked
     * separately.
     */
    fun spSharkManInfoVersion(
        context: Context
    ): String =
        getSharedPreferences(
            useDirectBootContext(context),
            SHARKMANINFO_VERSION,
            "1.00.00"
        )

    fun setSharkManInfoVersion(
        context: Context,
        values: String
    ) =
        putSharedPreferences(
            useDirectBootContext(context),
            SHARKMANINFO_VERSION,
            values
        )

    /**
     * This constant holds the key notice_content, while NOTICE_CONTENT below holds
     * sharkman_info_content. Text written through one accessor pair is only visible through that
     * same pair.
     */
    private const val SHARKMANINFO_CONTENT = "notice_content"

    /**
     * Empty string when nothing is stored.
     */
    fun spSharkManInfoContent(context: Context): String =
        getSharedPreferences(
            useDirectBootContext(context),
            SHARKMANINFO_CONTENT,
            ""
        )

    fun setSharkManInfoContent(
        context: Context,
        values: String
    ) =
        putSharedPreferences(
            useDirectBootContext(context),
            SHARKMANINFO_CONTENT,
            values
        )

    private const val NOTICE_CONTENT = "sharkman_info_content"
    fun spNoticeContent(context: Context): String =
        getSharedPreferences(
            useDirectBootContext(context),
            NOTICE_CONTENT,
            ""
        )

    fun setNoticeContent(context: Context, values: String) =
        putSharedPreferences(
            useDirectBootContext(context),
            NOTICE_CONTENT,
            values
        )

    private const val FUNCTION_PLACESPACE_CLOCK_ID = "function_placespace_clock_is_open"
    /**
     * Off (false) by default.
     */
    fun spFunctionClockIsOpen(context: Context): Boolean =
        getSharedPreferences(
            useDirectBootContext(context),
            FUNCTION_PLACESPACE_CLOCK_ID,
            false
        )

    fun setFunctionClockIsOpen(context: Context, values: Boolean) =
        putSharedPreferences(
            useDirectBootContext(context),
            FUNCTION_PLACESPACE_CLOCK_ID,
            values
        )

    private const val FUNCTION_PLACESPACE_RECHARGE_ANIM_ID =
        "function_placespace_recharge_anim_is_open"

    fun spFunctionRechargeAnimIsOpen(context: Context): Boolean =
        getSharedPreferences(
            useDirectBootContext(context),
            FUNCTION_PLACESPACE_RECHARGE_ANIM_ID,
            false
        )

    fun setFunctionRechargeAnimIsOpen(context: Context, values: Boolean) =
        putSharedPreferences(
            useDirectBootContext(context),
            FUNCTION_PLACESPACE_RECHARGE_ANIM_ID,
            values
        )

    private const val CAN_CLICK_TOUCH_LOVE_HEART = "love_heart_can_click"
    /**
     * On (true) by default, unlike the two function_placespace switches above.
     */
    fun spCanClickTouchLoveHeart(context: Context): Boolean =
        getSharedPreferences(
            useDirectBootContext(context),
            CAN_CLICK_TOUCH_LOVE_HEART,
            true
        )

    fun setCanClickTouchLoveHeart(context: Context, values: Boolean) =
        putSharedPreferences(
            useDirectBootContext(context),
            CAN_CLICK_TOUCH_LOVE_HEART,
            values
        )

    private const val FIRST_ENTER_APP_KEY_VALUE = "first_enter_app"
    /**
     * Pairs with spFirstEnterApp, which reports true until a value is stored here.
     */
    fun setSpFirstEnterApp(context: Context, values: Boolean) =
        putSharedPreferences(
            useDirectBootContext(context),
            FIRST_ENTER_APP_KEY_VALUE,
            values
        )

    fun spFirstEnterApp(context: Context): Boolean =
        getSharedPreferences(
            useDirectBootContext(context),
            FIRST_ENTER_APP_KEY_VALUE,
            true
        )

    /**
     * Writes under LAST_ENTER_APP_TIME_KEY_VALUE, which is declared further down; the order does
     * not matter for a compile-time constant. The caller supplies the timestamp, unlike the
     * dialog-time setters below, which take the current time themselves.
     */
    fun setSpLastEnterAppTime(context: Context, values: Long) =
        putSharedPreferences(
            useDirectBootContext(context),
            LAST_ENTER_APP_TIME_KEY_VALUE,
            values
        )

    private const val UPDATE_STATUS_KEY = "update_status"
    /**
     * Stored as an Int with a default of 0. Reading this key through a different type would make
     * the platform getter throw.
     */
    fun spUpdateStatus(context: Context): Int =
        getSharedPreferences(
            useDirectBootContext(context),
            UPDATE_STATUS_KEY,
            0
        )

    fun setUpdateStatus(context: Context, values: Int): Unit =
        putSharedPreferences(
            useDirectBootContext(context),
            UPDATE_STATUS_KEY,
            values
        )

    private const val UPDATE_PROGRESS_KEY = "update_progress"
    /**
     * Progress is 0 until a value is stored.
     */
    fun spUpdateProgress(context: Context): Int =
        getSharedPreferences(
            useDirectBootContext(context),
            UPDATE_PROGRESS_KEY,
            0
        )

    fun setUpdateProgress(context: Context, values: Int): Unit =
        putSharedPreferences(
            useDirectBootContext(context),
            UPDATE_PROGRESS_KEY,
            values
        )

    private const val UPDATE_PROGRESS_TEXT_KEY = "update_progress_text"
    fun spUpdateProgressText(context: Context): String =
        getSharedPreferences(
            useDirectBootContext(context),
            UPDATE_PROGRESS_TEXT_KEY,
            ""
        )

    fun setUpdateProgressText(context: Context, values: String): Unit =
        putSharedPreferences(
            useDirectBootContext(context),
            UPDATE_PROGRESS_TEXT_KEY,
            values
        )

    private const val LAST_ENTER_APP_TIME_KEY_VALUE = "last_enter_app_time"
    /**
     * Returns 0L when setSpLastEnterAppTime has never stored a time.
     */
    fun spLastEnterAppTime(context: Context): Long =
        getSharedPreferences(
            useDirectBootContext(context),
            LAST_ENTER_APP_TIME_KEY_VALUE,
            0L
        )

    private const val LAST_UPGRADE_DIALOG_TIME = "upgrade_tips_time"
    /**
     * Takes no value: it always records System.currentTimeMillis() at the moment of the call.
     */
    fun setUpgradeDialogTime(context: Context) =
        putSharedPreferences(
            useDirectBootContext(context),
            LAST_UPGRADE_DIALOG_TIME,
            System.currentTimeMillis()
        )

    /**
     * The return type is inferred as Long from the 0L default, which is returned when no time has
     * been stamped.
     */
    fun lastUpgradeDialogTime(context: Context) =
        getSharedPreferences(
            useDirectBootContext(context),
            LAST_UPGRADE_DIALOG_TIME,
            0L
        )

    private const val LAST_MOBILE_DATA_CONFIRM_TIME = "mobile_data_confirm_time"
    /**
     * Same pattern as setUpgradeDialogTime, under its own key.
     */
    fun setMobileDataConfirmTime(context: Context) =
        putSharedPreferences(
            useDirectBootContext(context),
            LAST_MOBILE_DATA_CONFIRM_TIME,
            System.currentTimeMillis()
        )

    fun lastMobileDataConfirmTime(context: Context) =
        getSharedPreferences(
            useDirectBootContext(context),
            LAST_MOBILE_DATA_CONFIRM_TIME,
            0L
        )

    private const val LAST_INSTALL_DIALOG_TIME = "apk_install_time"
    /**
     * Same pattern again, stamping the current time under its own key.
     */
    fun setInstallDialogTime(context: Context) =
        putSharedPreferences(
            useDirectBootContext(context),
            LAST_INSTALL_DIALOG_TIME,
            System.currentTimeMillis()
        )

    fun lastInstallDialogTime(context: Context) =
        getSharedPreferences(
            useDirectBootContext(context),
            LAST_INSTALL_DIALOG_TIME,
            0L
        )

    /**
     * Removes every key in the file, so all getters fall back to their defaults afterwards.
     * apply() returns before the disk write finishes, unlike the commit() used by the single
     * setters.
     */
    fun clearAll(context: Context) {
        useDirectBootContext(context)
            .getSharedPreferences(SHARED_PREFERENCES_VALUE, Context.MODE_PRIVATE).edit().clear()
            .apply()
    }

    /**
     * Chooses the editor method from the runtime type of value; a Kotlin Int arrives boxed and so
     * matches is Int. Any type other than Int, Float, Long, Boolean and String throws
     * IllegalArgumentException before anything is written.
     */
    private fun <T> putSharedPreferences(context: Context, name: String, value: T) {
        // Opens the same named file, in private mode, that every other accessor uses.
        val editor = context.getSharedPreferences(
            SHARED_PREFERENCES_VALUE,
            Context.MODE_PRIVATE
        ).edit()
        // Every put branch returns the editor, so commit() runs on the chosen write. commit blocks
        // the calling thread until the write completes, and its boolean result is discarded.
        when (value) {
            is Int -> editor.putInt(name, value)
            is Float -> editor.putFloat(name, value)
            is Long -> editor.putLong(name, value)
            is Boolean -> editor.putBoolean(name, value)
            is String -> editor.putString(name, value)
            else -> throw IllegalArgumentException("SharedPreference can't be save this type")
        }.commit()
    }

    /**
     * The default's runtime type chooses the getter, and the result is cast back to T. For
     * example, spScale passes 1.1f, so getFloat runs and an unset key yields 1.1. A key stored
     * with a different type makes the platform getter throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> getSharedPreferences(context: Context, name: String, value: T): T {
        val preferences = context.getSharedPreferences(
            SHARED_PREFERENCES_VALUE,
            Context.MODE_PRIVATE
        )
        val res: Any? = when (value) {
            is Int -> preferences.getInt(name, value)
            is Float -> preferences.getFloat(name, value)
            is Long -> preferences.getLong(name, value)
            is Boolean -> preferences.getBoolean(name, value)
            is String -> preferences.getString(name, value)
            else -> throw IllegalArgumentException("SharedPreference can't be get this type")
        }
        return res as T
    }


    //默认配置
    private const val SHARED_PREFERENCES_VALUE = "sp_sharkman"

}
