/*
 * Lets other processes read and write this app's SharedPreferences files through
 * ContentProvider.call. The method name picks a lambda registered in onCreate; arg names the
 * preferences file, and the extras Bundle carries the key, a numeric type code and a default value
 * or edit list. Reads and contains-checks write their answer into the caller's own Bundle and
 * return it. Edits are posted to a Handler and reported as true before they run. providerSp caches
 * one SharedPreferences per file name and storage kind, and the row-based query, insert, update,
 * delete and getType methods all throw.
 */
package com.mivarex.sharkman.datasource.sp

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.ArrayMap
import android.util.Log
import androidx.core.os.bundleOf
import com.mivarex.sharkman.common.util.Utils

class CPSPProvider : ContentProvider() {

    companion object {
        private const val TAG = "CPSPProvider"
    }

    /**
     * Maps each call() method name to its handler, and an unknown name resolves to null.
     */
    private val mProcessMap = ArrayMap<String, (arg: String?, data: Bundle?) -> Bundle?>()
    /**
     * Cache keyed by file name plus storage flag, read and filled only inside the synchronized
     * providerSp.
     */
    private val mSpMap = hashMapOf<String, SharedPreferences>()
    /**
     * Uses the constructing thread's looper if it has one, else the main looper. Posted edit
     * batches run there one after another, in posting order.
     */
    private val mHandler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    /**
     * Registration happens here, after construction, so the lambda properties declared below are
     * already set rather than null.
     */
    override fun onCreate(): Boolean {
        mProcessMap["method_query_pid"] = methodQueryPid
        mProcessMap["method_query_running_service"] = methodQueryRunningService
        mProcessMap["method_query_value"] = methodQueryValues
        mProcessMap["method_contain_key"] = methodContainKey
        mProcessMap["method_edit"] = methodEditValues
        return true
    }

    private val methodQueryPid = { _: String?, _: Bundle? ->
        bundleOf().apply { putInt("key_invoke_result", Process.myPid()) }
    }

    private val methodQueryRunningService = { arg: String?, _: Bundle? ->
        val running = if (arg != null) {
            // A missing context counts as not running.
            context?.let { c -> Utils.isServiceRunning(c, arg) } ?: false
        } else {
            false
        }
        bundleOf("key_invoke_result" to running)
    }

    private val methodQueryValues = { arg: String?, data:Bundle? ->
        val key = data?.getString("key_sp_key")
        val useDBContext = data?.getBoolean("key_ctx_key", false) ?: false
        if (data != null && key != null && arg != null) {
            providerSp(arg, useDBContext)?.let {
                // The default comes from the request's own value, so a caller sending type 18 with
                // value 5 for an absent key gets 5 back. If it sends no value, getInt falls back
                // to 0.
                when (val valueType = data.getInt("key_sp_value_type")) {
                    17 -> it.run {
                        data.putString("key_sp_value", getString(key, data.getString("key_sp_value")))
                    }
                    18 -> it.run {
                        data.putInt("key_sp_value", getInt(key, data.getInt("key_sp_value")))
                    }
                    19 -> it.run {
                        data.putLong("key_sp_value", getLong(key, data.getLong("key_sp_value")))
                    }
                    20 -> it.run {
                        data.putFloat("key_sp_value", getFloat(key, data.getFloat("key_sp_value")))
                    }
                    21 -> it.run {
                        data.putBoolean("key_sp_value", getBoolean(key, data.getBoolean("key_sp_value")))
                    }
                    22 -> it.run {
                        // A stored set goes back as an ArrayList. An absent key gives an empty
                        // list.
                        data.putStringArrayList("key_sp_value", getStringSet(key, emptySet())?.let { set -> ArrayList(set) })
                    }
                    23 -> it.run {
                        // Type 23 copies every entry of the file into a HashMap, so the whole file
                        // crosses the process boundary as one Serializable. The key is still
                        // required but plays no part in the lookup.
                        data.putSerializable("key_sp_value", it.all.let { hashMapOf<String, Any?>().apply { putAll(it) } })
                    }
                    else -> throw IllegalArgumentException("unknown valueType:$valueType,key:$key")
                }
                // The caller's Bundle comes back with key_sp_value replaced.
                data
            }
        } else {
            // A null reply tells the caller that the file name, the key or the Bundle was missing.
            null
        }
    }

    private val methodContainKey = { arg: String?, data:Bundle?  ->
        val key = data?.getString("key_sp_key")
        val useDBContext = data?.getBoolean("key_ctx_key", false) ?: false
        if (data != null && key != null && arg != null) {
            providerSp(arg, useDBContext)?.let {
                data.putBoolean("key_invoke_result", it.contains(key))
                data
            }
        } else {
            null
        }
    }

    /**
     * The edit list arrives under key_invoke_result, which the reply later overwrites with a
     * boolean.
     */
    private val methodEditValues: (arg: String?, data: Bundle?) -> Bundle? = { arg: String?, data:Bundle?  ->
        val isApply = data?.getBoolean("key_sp_apply_type", true) ?: true
        val useDBContext = data?.getBoolean("key_ctx_key", false) ?: false
        if (arg != null) {
            providerSp(arg, useDBContext)?.let { sp ->
                if (data != null) {
                    val editList = data.getParcelableArrayList<Bundle>("key_invoke_result")
                    if (editList != null) {
                        // The batch runs later on the Handler thread, so this binder call returns
                        // before any value is written.
                        mHandler.post {
                            with(sp.edit()) {
                                for (editData in editList) {
                                    when (editData.getInt("key_sp_op_type")) {
                                        2 -> saveValue(this, editData)
                                        3 -> clear()
                                        4 -> editData.getString("key_sp_key")?.apply { remove(this) }
                                            ?: break
                                        else -> Log.w(TAG, "illegal op type:${editData.getInt("key_sp_op_type")}")
                                    }
                                }
                                // a true apply type writes synchronously
                                if (isApply) commit() else apply()
                            }
                        }

                        // True means only that the batch was queued, not that the write succeeded.
                        data.putBoolean("key_invoke_result", true)
                        data
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        } else {
            null
        }
    }

    @Synchronized
    private fun providerSp(domain:String, isDirectBootCtx: Boolean):SharedPreferences{
        // The storage kind is part of the key, so "settings" with the flag false is cached as
        // "settings-false", apart from its device-protected copy.
        val key = "$domain-$isDirectBootCtx"
        if (!mSpMap.keys.contains(key)) {
            val ctx = if (isDirectBootCtx) {
                // Device-protected storage stays readable before the user first unlocks the
                // device.
                context?.createDeviceProtectedStorageContext()
            } else {
                context
            }
            // Throws if the provider has no context yet.
            mSpMap[key] = ctx!!.getSharedPreferences(domain, Context.MODE_PRIVATE)
        }
        return mSpMap[key]!!
    }

    override fun insert(uri: Uri, values: ContentValues?): Nothing = throw UnsupportedOperationException()

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Nothing {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Nothing = throw UnsupportedOperationException()

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Nothing = throw UnsupportedOperationException()

    override fun getType(uri: Uri): Nothing = throw UnsupportedOperationException()

    /**
     * Unregistered method names return null without touching any preferences.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        return mProcessMap[method]?.invoke(arg, extras)
    }

    private fun saveValue(editor: SharedPreferences.Editor, data: Bundle) {
        // Entries without a key are skipped. Unlisted type codes, 23 included, write nothing.
        val key = data.getString("key_sp_key") ?: return
        when (data.getInt("key_sp_value_type")) {
            17 -> editor.putString(key, data.getString("key_sp_value"))
            18 -> editor.putInt(key, data.getInt("key_sp_value"))
            19 -> editor.putLong(key, data.getLong("key_sp_value"))
            20 -> editor.putFloat(key, data.getFloat("key_sp_value"))
            21 -> editor.putBoolean(key, data.getBoolean("key_sp_value"))
            // The list becomes a set again, so any duplicate strings are dropped.
            22 -> editor.putStringSet(key, data.getStringArrayList("key_sp_value")?.toHashSet())
        }
    }

    /**
     * Only logs the level. The cached preferences are kept.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Log.w(TAG, "CPSPProvider receive mem trim:$level")
    }
}
