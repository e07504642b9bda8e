/*
 * Applies a path read from a picked file as the space wallpaper, using mode 1 for JPEG or PNG and
 * mode 2 for MP4.
 */
package com.mivarex.sharkman.homepage

import android.util.Log
import com.mivarex.sharkman.common.util.ToastUtil

internal class WallpaperFileCallback(
    private val mimeType: String,
    private val fragment: HomePageFragment
): (String?) -> Unit {

    override operator fun invoke(s: String?) {
        when {
            // A null path means the file could not be read, so the user gets a
            // failed-to-read-image toast.
            s == null -> {
                ToastUtil.showToast("读取图片失败")
            }
            else -> {
                // The "unknown" type is only logged, and any other MIME type is ignored.
                when (mimeType) {
                    "image/jpeg", "image/png" -> fragment.mUPManager.setSpaceWallpaper(s, 1)
                    "video/mp4" -> fragment.mUPManager.setSpaceWallpaper(s, 2)
                    "unknown" -> fragment.run{ Log.d(TAG, "file not supported yet") }
                }
            }
        }
    }
    
}
