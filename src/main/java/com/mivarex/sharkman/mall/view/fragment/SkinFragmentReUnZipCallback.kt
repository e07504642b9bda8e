/*
 * On the view model's UI coroutine, looks up skin info by asset URL and, if found, passes it with
 * the unzip path to the resource update.
 */
package com.mivarex.sharkman.mall.view.fragment

internal class SkinFragmentReUnZipCallback(
    private val fragment: SkinFragment,
    private val assetUrl: String
) :
    (String) -> Unit {

    override fun invoke(unZipPath: String) {
        fragment.apply {
            mallSkinVm.uiCoroutine {
                mallSkinVm.getInfoByUrl(assetUrl)?.let {
                    unityResourceUpdate(it, unZipPath, assetUrl)

                }

            }
        }
    }

}
