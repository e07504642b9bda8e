package com.mivarex.sharkman.account.my

import android.app.Activity
import gxd.app.AlertDialog

/**
 * Tells the user that login is crowded (server code 4309), with the server's message.
 */
class LoginCrowdDialog(private val activity: Activity, private val message: String) {

    fun show() {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
