package com.mivarex.sharkman.alarm

/**
 * Boot state read from system properties.
 */
object AlarmStateManager {

    private const val ALARM_BOOT_PROP = "ro.alarm_boot"

    /** True when a power-off alarm switched the device on; false where the property is absent. */
    fun isAlarmBoot(): Boolean = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("getBoolean", String::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, ALARM_BOOT_PROP, false) as Boolean
    } catch (e: Exception) {
        false
    }
}
