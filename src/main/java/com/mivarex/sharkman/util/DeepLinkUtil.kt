/*
 * Builds deep-link Uris from string resources. Scheme and host are read on first use and cached in
 * this object; each method then adds its own path and query parameters.
 */
package com.mivarex.sharkman.util

import android.content.Context
import android.net.Uri
import com.mivarex.sharkman.R

object DeepLinkUtil {
    private var SCHEME: String? = null
    private var HOST: String? = null

    fun getWidgetLoginUri(context: Context): Uri {
        // Only SCHEME is checked, but HOST is set in the same step, so both are filled together.
        if (SCHEME == null) {
            SCHEME = context.getString(R.string.dl_scheme)
            HOST = context.getString(R.string.dl_host_act)
        }
        // The path is read on every call and is not cached.
        val path = context.getString(R.string.dl_path_temp)
        return Uri.Builder()
            .scheme(SCHEME)
            .authority(HOST)
            .path(path)
            .appendQueryParameter("extra_op", "1")
            .build()
    }

    /**
     * For example, mid 42 yields a Uri with query extra_from=1&extra_mid=42.
     */
    fun getWidgetMomentsUri(context: Context, mid: Long): Uri {
        if (null == SCHEME) {
            SCHEME = context.getString(R.string.dl_scheme)
            HOST = context.getString(R.string.dl_host_act)
        }
        val path = context.getString(R.string.dl_path_moments)
        return Uri.Builder()
            .scheme(SCHEME)
            .authority(HOST)
            .path(path)
            .appendQueryParameter("extra_from", "1")
            .appendQueryParameter("extra_mid", mid.toString())
            .build()
    }
}
