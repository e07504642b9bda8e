/*
 * Function object that receives the unzip path for one skin. It logs the skin's resource path, the
 * unzip directory and the received path, then passes the skin and the path to the view's
 * unZipCallback. Nothing is forwarded when that callback is null.
 */
package com.mivarex.sharkman.weight.functionlist

import android.util.Log

import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.pojo.MallSkinVo

class UnZipPathCallback(private val vo: MallSkinVo, private val view: FunctionListView) : (String) -> Unit {


    override fun invoke(unZipPath: String) {
        Log.d(
            "unZipAvatarCode:",
            "unZipAvatarCode3: \n" +
                    "unityResourcePath: ${DownloadHelper.getUnityResourcePath(vo.asset.toString())} \n" +
                    "UnityUnZipDir: ${DownloadHelper.getUnityUnZipDir()} \n" +
                    "unZipPath: $unZipPath"
        )
        view.unZipCallback?.let {
            it(vo, unZipPath)
        }
    }


}
