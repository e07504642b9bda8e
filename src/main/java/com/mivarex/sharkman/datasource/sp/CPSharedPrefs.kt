/*
 * Implements SharedPreferences by forwarding reads and writes to a content provider through
 * ContentResolver.call, so the data lives wherever that provider keeps it. Instances come from the
 * getSp cache, with one per domain and storage kind. Typed getters build an OpEntry request that
 * holds the key and the default, send it through getResult, and read the typed value back from the
 * reply OpEntry, falling back to the default when a step gives null. Edits queue OpEntry bundles
 * in an EditorImpl and send them as one list on commit or apply. Each provider call catches
 * Throwable and passes the result, together with any error, to AttemptResult.
 */
package com.mivarex.sharkman.datasource.sp

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.os.bundleOf
import com.mivarex.sharkman.common.util.AttemptResult
import com.mivarex.sharkman.common.util.Utils
import java.util.LinkedHashMap

/**
 * SharedPreferences proxy that reads and writes values through the CPSP content provider.
 */
class CPSharedPrefs private constructor(private val ctx: Context, private val domain: String) : SharedPreferences {

    companion object {
        /**
         * Process-wide cache of instances keyed by domain plus storage kind; it is only touched
         * inside the class lock in getSp.
         */
        private val sharedPreferenceProxyMap: MutableMap<String, CPSharedPrefs> by lazy {
            LinkedHashMap<String, CPSharedPrefs>()
        }

        @JvmStatic
        fun getSp(ctx: Context, domain: String): CPSharedPrefs {
            // An empty domain is rejected before the cache lookup, so no instance or cache entry
            // is ever made for it.
            if (domain.isEmpty()) {
                throw  IllegalArgumentException("illegal domain name")
            }
            // Locking on the class object makes lookup and insertion one step, so two threads
            // asking for the same key get the same instance.
            synchronized(CPSharedPrefs::class.java) {
                // The key keeps device-protected and normal contexts apart, e.g. domain "settings"
                // gives "settings-true" or "settings-false"; the cached instance keeps the Context
                // it was first created with.
                val key = "$domain-${ctx.isDeviceProtectedStorage()}"
                return sharedPreferenceProxyMap[key] ?: run {
                    CPSharedPrefs(ctx, domain)
                    .also {
                        sharedPreferenceProxyMap[key] = it
                    }
                }
            }
        }

        /**
         * Queries the provider through the application context from Utils rather than this
         * instance's context. A reply without the result key reads as 0 from Bundle.getInt, a null
         * reply becomes -1, and a null value from AttemptResult becomes 0.
         */
        fun getRemotePid(): Int {
            var pid: Int? = null
            var error: Throwable? = null
            try {
                pid = Utils.getApp().contentResolver.call(CPSPConstants.CPSP_URI, "method_query_pid", null, null)?.getInt(
                    "key_invoke_result") ?: -1
            } catch (throwable: Throwable) {
                error = throwable
            }
            return AttemptResult(pid, error).value ?: 0
        }
    }
    /**
     * Sends an empty HashMap as the request value; if the reply is null or carries no HashMap,
     * that same empty map is returned.
     */
    override fun getAll(): MutableMap<String, *> {
        val map = HashMap<String, Any>()
        return (getResult(OpEntry.obtainGetAllOperation().setMapValue(map))?.getMapValue(map) ?: map)
    }

    /**
     * The default also travels in the request, and it is returned when the reply is null or has no
     * string under the value key.
     */
    override fun getString(key: String, defValue: String?): String? {
        return getResult(OpEntry.obtainGetOperation(key).setStringValue(defValue))?.getStringValue(defValue) ?: defValue
    }

    /**
     * Sets travel as string lists, so a null reply or an absent list gives back defValues.
     */
    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
        return getResult(OpEntry.obtainGetOperation(key).setStringSettingsValue(defValues))?.getStringSet() ?: defValues
    }

    /**
     * Like the other typed getters, e.g. getInt("count", 5) returns 5 when getResult gives null or
     * the reply has no int under the value key.
     */
    override fun getInt(key: String, defValue: Int): Int {
        return getResult(OpEntry.obtainGetOperation(key).setIntValue(defValue))?.getIntValue(defValue) ?: defValue
    }

    override fun getLong(key: String, defValue: Long): Long {
        return getResult(OpEntry.obtainGetOperation(key).setLongValue(defValue))?.getLongValue(defValue) ?: defValue
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return getResult(OpEntry.obtainGetOperation(key).setFloatValue(defValue))?.getFloatValue(defValue) ?: defValue
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return getResult(OpEntry.obtainGetOperation(key).setBooleanValue(defValue))?.getBooleanValue(defValue) ?: defValue
    }

    /**
     * Builds the request bundle directly instead of through OpEntry, sending only the key and the
     * storage flag; a null value from AttemptResult gives false.
     */
    override fun contains(key: String): Boolean {
        val bundle = bundleOf(OpEntry.KEY_SP_KEY to key, OpEntry.KEY_CTX_TYPE to ctx.isDeviceProtectedStorage())
        var result: Boolean? = null
        var error: Throwable? = null
        try {
            result = ctx.contentResolver.call(
                CPSPConstants.CPSP_URI,
                "method_contain_key",
                domain,
                bundle
            )?.getBoolean("key_invoke_result")
        } catch (t: Throwable) {
            error = t
        }
        return AttemptResult(result, error).value ?: false
    }

    /**
     * Each call returns a new editor with its own empty queue, so separate edit() chains never
     * share pending operations.
     */
    override fun edit(): SharedPreferences.Editor {
        return EditorImpl()
    }

    /**
     * Change listeners are not offered: both register and unregister throw
     * UnsupportedOperationException.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        throw UnsupportedOperationException()
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        throw UnsupportedOperationException()
    }

    /**
     * Shared by all typed getters and getAll. It stamps the storage flag into the request bundle,
     * which changes the caller's OpEntry, and calls the provider with domain as the argument. A
     * non-null reply is wrapped in a new OpEntry, so the getters read the reply rather than the
     * request.
     */
    private fun getResult(input: OpEntry): OpEntry? {
        var entry: OpEntry? = null
        var error: Throwable? = null
        try {
            input.bundle.putBoolean(OpEntry.KEY_CTX_TYPE, ctx.isDeviceProtectedStorage())
            entry = ctx.contentResolver.call(
                CPSPConstants.CPSP_URI,
                "method_query_value",
                domain,
                input.bundle
            )?.let { data -> OpEntry(data) }
        } catch (throwable: Throwable) {
            error = throwable
        }
        return AttemptResult(entry, error).value
    }

    /**
     * Passes the service name as the call argument with no extras; a reply without the result
     * boolean reads as false.
     */
    fun isServiceRunning(serviceName: String?): Boolean {
        var result: Boolean? = null
        var error: Throwable? = null
        try {
            result = ctx.contentResolver.call(
                CPSPConstants.CPSP_URI,
                "method_query_running_service",
                serviceName,
                null
            )
                ?.getBoolean("key_invoke_result")
        } catch (throwable: Throwable) {
            error = throwable
        }
        return AttemptResult(result, error).value ?: false
    }

    /**
     * Collects operations in call order and sends them all at once; nothing reaches the provider
     * until commit or apply.
     */
    private inner class EditorImpl : SharedPreferences.Editor {

        /**
         * Guarded by the editor's own monitor in both addOps and convertBundleList.
         */
        private val mModified = ArrayList<OpEntry>()

        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            return addOps(OpEntry.obtainPutOperation(key).setStringValue(value))
        }

        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor {
            return addOps(OpEntry.obtainPutOperation(key).setStringSettingsValue(values))
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            return addOps(OpEntry.obtainPutOperation(key).setIntValue(value))
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            return addOps(OpEntry.obtainPutOperation(key).setLongValue(value))
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            return addOps(OpEntry.obtainPutOperation(key).setFloatValue(value))
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            return addOps(OpEntry.obtainPutOperation(key).setBooleanValue(value))
        }

        override fun remove(key: String): SharedPreferences.Editor {
            return addOps(OpEntry.obtainRemoveOperation(key))
        }

        override fun clear(): SharedPreferences.Editor {
            return addOps(OpEntry.obtainClear())
        }

        /**
         * Sends the queued bundles as one list with the apply flag set to true, then reads the
         * reply's boolean result, where a missing key reads as false.
         */
        override fun commit(): Boolean {
            val bundle = bundleOf("key_invoke_result" to convertBundleList(),
                OpEntry.KEY_SP_APPLY_TYPE to true,
                OpEntry.KEY_CTX_TYPE to ctx.isDeviceProtectedStorage())
            var result: Boolean? = null
            var error: Throwable? = null
            try {
                result = ctx.contentResolver.call(CPSPConstants.CPSP_URI,
                    "method_edit",
                    domain,
                    bundle
                )?.getBoolean("key_invoke_result", false)
            } catch (throwable: Throwable) {
                error = throwable
            }
            return AttemptResult(result, error).value ?: false
        }

        /**
         * Builds the same request as commit but with the apply flag false. The reply is ignored,
         * and any error reported by AttemptResult is only printed. ContentResolver.call is
         * synchronous, so apply still blocks the caller for the provider round trip.
         */
        override fun apply() {
            val bundle = bundleOf("key_invoke_result" to convertBundleList(),
                OpEntry.KEY_SP_APPLY_TYPE to false,
                OpEntry.KEY_CTX_TYPE to ctx.isDeviceProtectedStorage())
            var result: Bundle? = null
            var error: Throwable? = null
            try {
                result = ctx.contentResolver.call(
                    CPSPConstants.CPSP_URI,
                    "method_edit",
                    domain,
                    bundle
                )
            } catch (throwable: Throwable) {
                error = throwable
            }
            AttemptResult(result, error).error?.printStackTrace()
        }

        /**
         * Returns the editor itself so that put calls can be chained.
         */
        private fun addOps(op: OpEntry): SharedPreferences.Editor {
            synchronized(this) {
                mModified.add(op)
            }
            return this
        }

        /**
         * Copies the queue under the lock into a presized list; the entries' Bundle objects are
         * added as references, not copies.
         */
        private fun convertBundleList(): ArrayList<Bundle> {
            synchronized(this) {
                return ArrayList<Bundle>(mModified.size)
                    .apply {
                        mModified.forEach {
                            add(it.bundle)
                        }
                    }
            }
        }
    }

}
