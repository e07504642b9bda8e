/*
 * Persists a device code to a file and serves it back through an in-memory cache. Storing caches
 * the raw code and writes a padded copy to shared external storage when that storage is present
 * and writable. Otherwise the copy goes to the app's own external files directory. Reading uses
 * the cache first, then tries the shared file before the app file, and strips the padding from
 * what it finds.
 */
package com.mivarex.sharkman.helper

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.SDCardUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.util.Locale

@SuppressLint("MissingPermission")
object DeviceIdentifierStore {
    private var mDeviceCodeCache: String? = null

    /**
     * The cache holds the unpadded code, so the next readIdentifier returns it without reading
     * disk.
     */
    fun storeIdentifier(code: String, ) {
        mDeviceCodeCache = code
        if (canExternalWrite()) {
            storeIdentifierPublic(encryptIdentifier(code))
        } else {
            storeIdentifierPrivate(encryptIdentifier(code))
        }
    }




    private fun canExternalWrite(): Boolean {
        val externalStorage = SDCardUtils.getSDCardPathByEnvironment()
        val isPermissionGranted =
            (ContextCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED)
        // Writing to shared storage needs both a non-empty storage path and the granted write
        // permission.
        return !TextUtils.isEmpty(externalStorage) && isPermissionGranted
    }

    private fun storeIdentifierPrivate(code: String) {
        FileIOUtils.writeFileFromString(getPrivateFile(), code)
    }

    private fun storeIdentifierPublic(code: String) {
        FileIOUtils.writeFileFromString(getExternalFile(), code)
    }

    fun readIdentifier(): String {
        // An empty result is not remembered, so each later call tries the files again.
        if (TextUtils.isEmpty(mDeviceCodeCache)) {
            mDeviceCodeCache = readIdentifierFromDevice()
        }
        return mDeviceCodeCache.orEmpty()
    }

    private fun readIdentifierFromDevice(): String {
        // The shared file is checked first even if the last store wrote to the app file.
        var s = readIdentifierPublic()
        if (!TextUtils.isEmpty(s)) {
            return restoreIdentifier(s)
        }
        s = readIdentifierPrivate()
        if (!TextUtils.isEmpty(s)) {
            return restoreIdentifier(s)
        }
        return ""
    }

    private fun readIdentifierPrivate(): String {
        // Maps an absent or empty read to an empty string.
        val content = FileIOUtils.readFile2String(getPrivateFile())
        return if (TextUtils.isEmpty(content)) "" else content
    }

    private fun readIdentifierPublic(): String {
        val content = FileIOUtils.readFile2String(getExternalFile())
        return if (TextUtils.isEmpty(content)) "" else content
    }

    private fun getExternalFile(): File {
        val dir =
            File(SDCardUtils.getSDCardPathByEnvironment() + "/ssj")

        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, "dc_persist")
    }

    private fun getPrivateFile(): File {
        val privateAppDir = Utils.getApp().getExternalFilesDir(null)
        val dir =
            File("$privateAppDir/ssj")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, "dc_persist")
    }

    private fun encryptIdentifier(code: String): String {
        // The padding comes from an MD5 hex string of the current time plus 1024, so it differs on
        // each store.
        val format = "${System.currentTimeMillis() + 1024}"
        val securedCode = EncryptUtils.encryptMD5ToString(format)
        // Adds four hex characters before the code and six after it (characters 6 to 11 of the
        // hash). For example, code "abc" becomes 13 characters.
        return securedCode.substring(0, 4).lowercase(Locale.ROOT) + code +
                securedCode.substring(6, 12).lowercase(Locale.ROOT)
    }

    private fun restoreIdentifier(code: String): String {
        val length = code.length
        // A value of ten characters or fewer holds nothing beyond padding. For example, an empty
        // stored code is exactly 10 characters.
        if (length <= 10) {
            return ""
        }
        // Drops the four-character prefix and the six-character suffix. A 13-character value
        // therefore yields characters 4 to 6, which are the original three.
        return code.substring(4, length - 6)
    }
}
