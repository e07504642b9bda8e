/*
 * Dialog that asks the user to confirm logout. In the account mode reported by Utils.useMyAccount,
 * confirming needs a stored login token and calls MyAccountManager.userLogout. The broadcast is
 * sent and the dialog closed only from the first callback. In the other mode, it broadcasts and
 * closes at once. The broadcast action depends on the mode, and the intent always carries
 * manualLogoutConfirmed set to true.
 */
package com.mivarex.sharkman.setting

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LogoutConfirmDialog : Dialog {

    constructor(context: Context) : super(context)

    companion object {
        const val TAG = "LogoutConfirmDialog"
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = LayoutInflater.from(context).inflate(R.layout.logout_confirm_dialog, null)
        setContentView(contentView)
        contentView.findViewById<TextView>(R.id.title).text = context.getText(R.string.logoutConfirmDialogTitle)
        // Each click is reported to the analytics helper after the click has been handled.
        contentView.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        contentView.findViewById<TextView>(R.id.message).text = context.getText(R.string.logoutConfirmDialogMessage)
        contentView.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            if (Utils.useMyAccount()) {
                val token = PreferencesUtils.getUserLoginToken()
                // An empty token stops the logout with a warning log and a load_error toast, and
                // the dialog stays open.
                if (token.isNotEmpty()) {
                    // The second callback shows a network_error toast and leaves the dialog open,
                    // so the user can try again.
                    MyAccountManager.userLogout({
                        logoutInternal()
                        dismiss()
                    }, {
                        ToastUtil.showToast(R.string.network_error)
                    })
                } else {
                    Log.w(TAG, "internal error")
                    ToastUtil.showToast(R.string.load_error)
                }
            } else {
                logoutInternal()
                dismiss()
            }
            // This runs right after userLogout is called, without waiting for either callback.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun logoutInternal() {
        // Utils.useMyAccount is checked again here to pick the action that matches the mode used
        // for the logout call.
        val intent = if (Utils.useMyAccount()) Intent("com.mivarex.bsaccount.broadcast.my.ACTION.LOGOUT") else Intent("com.mivarex.bsaccount.broadcast.ACTION.LOGOUT")
        intent.putExtra("manualLogoutConfirmed", true)
        // Sent through the application context, so the broadcast does not depend on the dialog's
        // window.
        com.blankj.utilcode.util.Utils.getApp().sendBroadcast(intent)
    }
}
