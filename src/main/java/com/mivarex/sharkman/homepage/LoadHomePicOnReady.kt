/*
 * Adds the given home picture to the fragment unless the language switch guide is showing, in
 * which case it only logs.
 */
package com.mivarex.sharkman.homepage

import android.util.Log
import com.mivarex.sharkman.pojo.HomePicVo

internal class LoadHomePicOnReady(
    private val fragment: HomePageFragment,
    private val picVo: HomePicVo
) {
    suspend operator fun invoke(){
        if (fragment.mLanguageSwitchGuide.isShow()) {
            Log.d(fragment.TAG, "loadHomePicImage onReady() return by guide is showing")
            // The picture is dropped rather than queued, and nothing here tries it again.
            return
        }
        fragment.addShowHomePic(picVo)
    }
}
