/*
 * Shows one toast at a time: each call cancels the previous toast before making the next. The
 * white variants switch the given context to the light theme first.
 */
package com.mivarex.sharkman.util

import android.content.Context

import com.mivarex.sharkman.R

import gxd.widget.Toast

object ToastUtil {
    /**
     * The last toast shown, kept so that the next call can cancel it.
     */
    private var mToast: Toast? = null

    fun showWhiteToast(context: Context, text: String, useLightTheme: Boolean = true) {
        mToast?.cancel()
        if (useLightTheme) {
            // setTheme changes the passed context itself, so the light theme stays on it after the
            // toast.
            context.setTheme(R.style.gxd_theme_light)
        }
        mToast = Toast.makeText(context, text, 0)
        mToast?.show()
    }
    fun showWhiteToast(context: Context, resId: Int, useLightTheme: Boolean = true) {
        showWhiteToast(context, context.resources.getString(resId), useLightTheme)
    }

    fun showToast(context: Context, text: String) {
        // Passes false, which leaves the context's theme as it is.
        showWhiteToast(context, text, false)
    }

    fun showToast(context: Context, resId: Int) {
        showWhiteToast(context, context.resources.getString(resId), false)
    }
}
