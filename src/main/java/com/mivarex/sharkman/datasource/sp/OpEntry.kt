/*
 * Describes one preference operation as a Bundle that can pass through ContentResolver.call, and
 * serves both to build requests and to read replies. Factory methods create an entry with its op
 * type and, except for clear, its key. The chained set*Value methods add a value plus a matching
 * type tag. Every property and getter reads straight from the wrapped bundle, so wrapping a reply
 * Bundle gives typed access to it.
 */
package com.mivarex.sharkman.datasource.sp

import android.os.Bundle

/**
 * The bundle is the entry's only state; the default creates an empty one, while a passed Bundle is
 * wrapped as is.
 */
class OpEntry(val bundle: Bundle = Bundle()) {
    companion object {
        @JvmStatic
        fun obtainGetOperation(key: String): OpEntry {
            return OpEntry().apply {
                this.key = key
                opType = OP_TYPE_GET
            }
        }

        @JvmStatic
        fun obtainGetAllOperation(): OpEntry {
            return OpEntry().apply {
                // The provider answers only requests that carry a key; get-all reads every key.
                key = ""
                opType = OP_TYPE_GET_ALL
            }
        }

        @JvmStatic
        fun obtainPutOperation(key: String): OpEntry {
            return OpEntry().apply {
                this.key = key
                opType = OP_TYPE_PUT
            }
        }

        @JvmStatic
        fun obtainRemoveOperation(key: String): OpEntry {
            return OpEntry().apply {
                this.key = key
                opType = OP_TYPE_REMOVE
            }
        }

        @JvmStatic
        fun obtainClear(): OpEntry {
            return OpEntry().apply {
                opType = OP_TYPE_CLEAR
            }
        }

        /**
         * Bundle keys under which the entry's fields are stored. KEY_SP_VALUE holds a single
         * value, so a later setter replaces whatever an earlier one wrote.
         */
        const val KEY_SP_VALUE_TYPE = "key_sp_value_type"

        const val KEY_SP_OP_TYPE = "key_sp_op_type"

        const val KEY_SP_KEY = "key_sp_key"

        const val KEY_SP_VALUE = "key_sp_value"

        /**
         * Also used by the editor to carry the commit (true) or apply (false) flag, and
         * KEY_CTX_TYPE carries the storage flag.
         */
        const val KEY_SP_APPLY_TYPE = "key_sp_apply_type"

        const val KEY_CTX_TYPE = "key_ctx_key"

        /**
         * The value-type tags are distinct, and an entry without a tag reads 0 from valueType,
         * which matches none of them.
         */
        const val VALUE_TYPE_STRING = 0x11

        const val VALUE_TYPE_INT = 0x12

        const val VALUE_TYPE_LONG = 0x13

        const val VALUE_TYPE_FLOAT = 0x14

        const val VALUE_TYPE_BOOLEAN = 0x15

        const val VALUE_TYPE_STRING_SET = 0x16

        const val VALUE_TYPE_MAP_ALL = 0x17

        /**
         * Op-type numbers start at 1, so an untagged bundle reads 0 and matches no operation.
         */
        const val OP_TYPE_GET = 1

        const val OP_TYPE_PUT = 2

        const val OP_TYPE_CLEAR = 3

        const val OP_TYPE_REMOVE = 4

        const val OP_TYPE_GET_ALL = 5
    }

    /**
     * Writing null stores a null mapping under KEY_SP_KEY rather than removing the key.
     */
    var key: String?
        set(value) {
            bundle.putString(KEY_SP_KEY, value)
        }
        get() {
            // Returns null when no key was set, as for clear entries.
            return bundle.getString(KEY_SP_KEY, null)
        }

    /**
     * Written by each typed setter before its value.
     */
    var valueType: Int
        get() {
            return bundle.getInt(KEY_SP_VALUE_TYPE)
        }

        set(value) {
            bundle.putInt(KEY_SP_VALUE_TYPE, value)
        }

    var opType: Int
        get() {
            return bundle.getInt(KEY_SP_OP_TYPE)
        }
        set(value) {
            bundle.putInt(KEY_SP_OP_TYPE, value)
        }

    fun getStringValue(defValue: String?) : String? {
        return bundle.getString(KEY_SP_VALUE, defValue)
    }

    /**
     * Sets the type tag first, then writes the value and returns this entry so it can be chained
     * straight into a call.
     */
    fun setStringValue(value: String?): OpEntry {
        valueType = VALUE_TYPE_STRING
        return apply {
            bundle.putString(KEY_SP_VALUE, value)
        }
    }

    /**
     * Bundle has no putter for maps, so the map is stored as a Serializable.
     */
    fun setMapValue(value: HashMap<String, out Any>): OpEntry {
        valueType = VALUE_TYPE_MAP_ALL
        return apply {
            bundle.putSerializable(KEY_SP_VALUE, value)
        }
    }

    // Falls back to the given map when no HashMap was returned
    fun getMapValue(value: HashMap<String, out Any>): MutableMap<String, *> {
        // The generic cast cannot be checked at runtime, so the key and value types of the
        // returned map are not verified.
        return (bundle.getSerializable(KEY_SP_VALUE) as? HashMap<String, out Any>) ?: value
    }

    fun setIntValue(value: Int): OpEntry {
        valueType = VALUE_TYPE_INT
        return apply {
            bundle.putInt(KEY_SP_VALUE, value)
        }
    }

    /**
     * Bundle returns defValue when the key is absent or holds another type, e.g. a string reply
     * read with getIntValue(7) gives 7; the other getters work the same way.
     */
    fun getIntValue(defValue: Int) : Int {
        return bundle.getInt(KEY_SP_VALUE, defValue)
    }

    fun getLongValue(defValue: Long) : Long {
        return bundle.getLong(KEY_SP_VALUE, defValue)
    }

    fun setLongValue(value: Long): OpEntry {
        valueType = VALUE_TYPE_LONG
        return apply {
            bundle.putLong(KEY_SP_VALUE, value)
        }
    }

    fun getFloatValue(defValue: Float) : Float {
        return bundle.getFloat(KEY_SP_VALUE, defValue)
    }

    fun setFloatValue(value: Float): OpEntry {
        valueType = VALUE_TYPE_FLOAT
        return apply {
            bundle.putFloat(KEY_SP_VALUE, value)
        }
    }

    fun getBooleanValue(defValue: Boolean) : Boolean {
        return bundle.getBoolean(KEY_SP_VALUE, defValue)
    }

    fun setBooleanValue(value: Boolean): OpEntry {
        valueType = VALUE_TYPE_BOOLEAN
        return apply {
            bundle.putBoolean(KEY_SP_VALUE, value)
        }
    }

    /**
     * Rebuilds a HashSet from the stored list, so the original set's ordering is not kept; with no
     * list it returns null.
     */
    fun getStringSet() : MutableSet<String>? {
       return bundle.getStringArrayList(KEY_SP_VALUE)?.let {
            HashSet(it)
        }
    }

    /**
     * A null set leaves the bundle untouched, writes no type tag and returns the entry unchanged.
     * Otherwise the set is stored as an ArrayList because Bundle has no set putter, e.g. {"a","b"}
     * becomes a two-element list.
     */
    fun setStringSettingsValue(value: MutableSet<String>?): OpEntry {
        value?.run {
            valueType = VALUE_TYPE_STRING_SET
            return bundle.run {
                putStringArrayList(KEY_SP_VALUE, ArrayList(value))
                this@OpEntry
            }
        } ?: return this
    }
}
