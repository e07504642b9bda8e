/*
 * Property delegate that builds its value lazily on the first read by calling initBlock, caches it
 * for later reads, and lets any write replace the cached value.
 */
package com.mivarex.sharkman.common.util

import android.content.Context
import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class SingletonDelegate<T>(context: Context = Utils.app, private val initBlock: (Context) -> T) {

    private var mSingleton: T? = null
    private val mCtxRef = WeakReference(context)

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (null == mSingleton) {
            // If the weakly held context has been collected, Utils.app is used instead.
            mSingleton = initBlock(mCtxRef.get() ?: Utils.app)
        }
        return mSingleton as T
    }

    @Suppress("UNUSED_PARAMETER")
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        mSingleton = value
    }

}
