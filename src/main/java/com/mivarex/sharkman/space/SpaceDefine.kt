/*
 * Builds file paths inside a space folder by appending a fixed file name with the platform
 * separator. getSpaceFilePath starts from the folder saved in preferences and prefers the video
 * file when it exists.
 */
package com.mivarex.sharkman.space

import android.text.TextUtils
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.blankj.utilcode.util.FileUtils
import java.io.File

object SpaceDefine {

    const val SPACE_IMAGE_FILE_NAME = "role_bg.png"
    const val SPACE_VIDEO_FILE_NAME = "role_bg.mp4"

    /**
     * This is the same name as the image file, so preview and image paths coincide.
     */
    const val SPACE_PREVIEW_FILE_NAME = "role_bg.png"

    /**
     * Returns "" when no folder is stored. Given "/x/space", it returns "/x/space/role_bg.mp4" if
     * that file exists, otherwise the png path without checking that the png exists.
     */
    fun getSpaceFilePath(): String {
        var path = PreferencesUtils.spSharkSpaceFile()
        if (TextUtils.isEmpty(path)) return ""
        else {
            if (FileUtils.isFileExists("${path}${File.separator}${SPACE_VIDEO_FILE_NAME}")) {
                path = "${path}${File.separator}${SPACE_VIDEO_FILE_NAME}"
            } else {
                path = "${path}${File.separator}${SPACE_IMAGE_FILE_NAME}"
            }
            return path
        }
    }

    fun pathToImageFile(path: String): String {
        return "${path}${File.separator}${SPACE_IMAGE_FILE_NAME}"
    }

    fun pathToVideoFile(path: String): String {
        return "${path}${File.separator}${SPACE_VIDEO_FILE_NAME}"
    }

    fun pathToPreviewFile(path: String): String {
        return "${path}${File.separator}${SPACE_PREVIEW_FILE_NAME}"
    }

}
