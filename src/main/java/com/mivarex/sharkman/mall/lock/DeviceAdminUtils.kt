package com.mivarex.sharkman.mall.lock

import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

object DeviceAdminUtils {
    /** Asks the user to make LockAdminReceiver a device admin. */
    fun activateAdminIntent(context: Context): Intent =
        Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
            .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName(context, LockAdminReceiver::class.java))
}

/** Device-admin receiver named by DeviceAdminUtils; it adds no behaviour of its own. */
class LockAdminReceiver : DeviceAdminReceiver()
