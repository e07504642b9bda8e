/*
 * Function object returning the shared UnityPlayerManager instance each time it is called.
 */
package com.mivarex.sharkman.mall.view.fragment

import com.mivarex.sharkman.manager.UnityPlayerManager

internal object SkinFragmentUnityManager : () -> UnityPlayerManager {
    override fun invoke() = UnityPlayerManager.instance
}
