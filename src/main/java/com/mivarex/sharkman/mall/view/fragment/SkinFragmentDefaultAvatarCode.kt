package com.mivarex.sharkman.mall.view.fragment

import com.mivarex.sharkman.datasource.sp.PreferencesUtils

/**
 * Reads the stored skin avatar code on every call.
 */
internal object SkinFragmentDefaultAvatarCode : () -> String {
    override fun invoke(): String = PreferencesUtils.getSkinAvatarCode()
}
