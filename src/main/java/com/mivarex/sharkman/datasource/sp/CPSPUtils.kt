/*
 * Gives typed read and write access to one named SharedPreferences file, with one cached instance
 * per domain and storage kind. The backing preferences are chosen on first use: the plain local
 * file when running in the process whose pid CPSharedPrefs reports, otherwise the object returned
 * by CPSharedPrefs.getSp. Writes use apply by default and commit only when isCommit is true.
 * isServiceRunning follows the same process split.
 */
package com.mivarex.sharkman.datasource.sp

import android.app.Service
import android.content.Context
import android.content.SharedPreferences
import android.os.Process
import com.mivarex.sharkman.common.util.JunkUtil
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import java.util.HashMap

class CPSPUtils private constructor(private val context: Context, private val spName: String) {

    companion object {
        /**
         * Entries are only added, never removed, so each cached instance keeps the context it was
         * first created with.
         */
        private val sSpUtilMap = HashMap<String, CPSPUtils>()

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, domain: String): CPSPUtils {
            if (domain.isEmpty()) {
                throw IllegalArgumentException("illegal domain name")
            }
            // The storage kind is part of the key, so domain "cfg" gets a different instance for a
            // device-protected context ("cfg-true") than for a credential-storage context
            // ("cfg-false").
            val key = "$domain-${context.isDeviceProtectedStorage}"
            return sSpUtilMap[key]
                ?: synchronized(CPSPUtils::class.java) {
                    sSpUtilMap[key]
                        ?: CPSPUtils(context, domain).apply {
                            sSpUtilMap[key] = this
                        }
                }
        }

        @JvmStatic
        fun getDirectBootInstance(domain: String): CPSPUtils {
            // The key reflects whichever storage kind the context from JunkUtil.getDIRECT_BOOT_CTX
            // reports.
            return getInstance(JunkUtil.getDIRECT_BOOT_CTX(), domain)
        }
    }

    // In the provider's own process use the local prefs directly, otherwise go through CPSharedPrefs
    private val mSp: SharedPreferences by lazy {
        // The process check runs once, on first access, and its result is kept for the life of
        // this instance.
        if (CPSharedPrefs.getRemotePid() == Process.myPid()) {
            context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        } else {
            CPSharedPrefs.getSp(context, spName)
        }
    }

    @JvmOverloads
    fun getString(key: String, defaultValue: String? = ""): String? {
        return mSp.getString(key, defaultValue)
    }

    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = -1): Int {
        return mSp.getInt(key, defaultValue)
    }

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long = -1L): Long {
        return mSp.getLong(key, defaultValue)
    }

    @JvmOverloads
    fun getFloat(key: String?, defaultValue: Float = -1f): Float {
        // A null key throws NullPointerException here, while getString and getInt take a non-null
        // key by signature.
        return mSp.getFloat(key!!, defaultValue)
    }

    @JvmOverloads
    fun getBoolean(key: String?, defaultValue: Boolean = false): Boolean {
        return mSp.getBoolean(key!!, defaultValue)
    }

    @JvmOverloads
    fun getStringSet(key: String, defaultValue: Set<String>? = emptySet()): Set<String>? {
        return mSp.getStringSet(key, defaultValue)
    }

    @JvmOverloads
    fun <T> put(key: String?, value: T, isCommit: Boolean = false) {
        mSp.edit().apply {
            when (value) {
                is String -> {
                    putString(key, value)
                }
                is Int -> {
                    putInt(key, value)
                }
                is Long -> {
                    putLong(key, value)
                }
                is Boolean -> {
                    putBoolean(key, value)
                }
                is Float -> {
                    putFloat(key, value)
                }
                else -> {
                    throw IllegalArgumentException("unsupported type of value:$value")
                }
            }
        }.let {
            if (isCommit) it.commit() else it.apply()
        }
    }

    @JvmOverloads
    fun put(key: String, value: Set<String>, isCommit: Boolean = false) {
        mSp.edit().apply {
            putStringSet(key, value)
        }.let {
            if (isCommit) it.commit() else it.apply()
        }
    }

    @JvmOverloads
    fun put(isCommit: Boolean = false, kvMap: Map<String, *>) {
        // An empty map returns early, so no editor is created and nothing is applied or committed.
        if (kvMap.isEmpty()) return
        val edit = mSp.edit()
        kvMap.forEach { (k, v) ->
            when (v) {
                is String -> {
                    edit.putString(k, v)
                }
                is Int -> {
                    edit.putInt(k, v)
                }
                is Long -> {
                    edit.putLong(k, v)
                }
                is Boolean -> {
                    edit.putBoolean(k, v)
                }
                is Float -> {
                    edit.putFloat(k, v)
                }
                else -> {
                    // Unlike the single-value put, an unsupported value is only logged and
                    // skipped, and the remaining entries are still saved.
                    LogUtils.e("Not supported type:$v")
                }
            }
        }
        if (isCommit) edit.commit() else edit.apply()
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String?, defaultValue: T): T {
        // The default value's runtime type decides which getter runs, so get("k", 0) reads an Int
        // and a null default throws. If getString yields null, the trailing elvis returns the
        // default instead.
        return when (defaultValue) {
            is String -> {
                mSp.getString(key, defaultValue)
            }
            is Int -> {
                mSp.getInt(key, defaultValue)
            }
            is Long -> {
                mSp.getLong(key, defaultValue)
            }
            is Boolean -> {
                mSp.getBoolean(key, defaultValue)
            }
            is Float -> {
                mSp.getFloat(key, defaultValue)
            }
            else -> {
                throw IllegalArgumentException("unsupported type of value")
            }
        } as? T ?: defaultValue
    }

    fun getAll(): Map<String, *> {
        return mSp.all
    }

    fun contains(key: String?): Boolean {
        // A null key throws NullPointerException.
        return mSp.contains(key!!)
    }

    @JvmOverloads
    fun remove(key: String?, isCommit: Boolean = false) {
        mSp.edit()
            .remove(key)
            .let {
                if (isCommit) it.commit() else it.apply()
            }
    }

    @JvmOverloads
    fun clear(isCommit: Boolean = false) {
        mSp.edit()
            .clear()
            .let {
                if (isCommit) it.commit() else it.apply()
            }
    }

    fun <T : Service> isServiceRunning(serviceClazz: Class<T>): Boolean {
        // Checks by the class's fully qualified name.
        return isServiceRunning(serviceClazz.name)
    }

    fun isServiceRunning(serviceName: String?): Boolean {
        // In the matching process the check is local, and a null name gives false. Elsewhere it is
        // delegated only when the preferences object is a CPSharedPrefs; any other type returns
        // false.
        return if (CPSharedPrefs.getRemotePid() == Process.myPid()) {
            if (serviceName == null) {
                return false
            }
            return ServiceUtils.isServiceRunning(serviceName)
        } else {
            (mSp as? CPSharedPrefs)?.isServiceRunning(serviceName) ?: false
        }
    }
}
