package com.mivarex.sharkman.mall.view.fragment

import com.mivarex.sharkman.datasource.sp.PreferencesUtils

/**
 * Reads PreferencesUtils.skinAvatarCode on every call, and callers must handle null.
 */
internal object SkinFragmentDefaultAvatarCode : () -> String? {
    override fun invoke(): String? = PreferencesUtils.skinAvatarCode
}
