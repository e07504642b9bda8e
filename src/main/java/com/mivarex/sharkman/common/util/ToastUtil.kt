/*
 * Shows short toasts through gxd.widget.Toast built on the application context. The last toast is
 * kept in mToast so each new toast cancels the one still on screen. The String overloads do the
 * work, and the resource-ID overloads resolve the text with StringUtils.getString and delegate.
 * showToast is showWhiteToast with the dark theme, and showTopWhiteToast always uses the light
 * theme and pins the toast to the top centre.
 */
package com.mivarex.sharkman.common.util

import android.view.Gravity
import androidx.annotation.StringRes
import com.blankj.utilcode.util.StringUtils
import gxd.widget.Toast

object ToastUtil {
    private var mToast: Toast? = null

    fun showWhiteToast(text: String, useLightTheme: Boolean = true) {
        com.blankj.utilcode.util.Utils.getApp().applicationContext?.let {
            mToast?.cancel()
            // The theme is set on the shared application context, not on the toast, so it must
            // come before makeText and stays on that context until the next call changes it.
            it.setTheme(if (useLightTheme) com.mivarex.sharkman.common.R.style.gxd_theme_light else com.mivarex.sharkman.common.R.style.Gxd_Theme_Dark)
            mToast = Toast.makeText(it, text, Toast.LENGTH_SHORT)
            mToast?.show()
        }
    }

    fun showWhiteToast(@StringRes resId: Int, useLightTheme: Boolean = true) {
        showWhiteToast(StringUtils.getString(resId), useLightTheme)
    }

    fun showToast(text: String) {
        showWhiteToast(text, false)
    }

    fun showToast(@StringRes resId: Int) {
        showWhiteToast(StringUtils.getString(resId), false)
    }

    fun showTopWhiteToast(@StringRes resId: Int) {
        showTopWhiteToast(StringUtils.getString(resId))
    }

    fun showTopWhiteToast(text: String) {
        com.blankj.utilcode.util.Utils.getApp().applicationContext?.let {
            mToast?.cancel()
            it.setTheme(com.mivarex.sharkman.common.R.style.gxd_theme_light)
            mToast = Toast.makeText(it, text, Toast.LENGTH_SHORT)
            // The vertical offset comes from the gxd_dimen_122 dimension in pixels, measured down
            // from the top edge.
            mToast?.setGravity(
                Gravity.CENTER_HORIZONTAL or Gravity.TOP, 0,
                it.resources.getDimensionPixelOffset(
                    com.mivarex.sharkman.common.R.dimen.gxd_dimen_122
                )
            )
            mToast?.show()
        }
    }
}
