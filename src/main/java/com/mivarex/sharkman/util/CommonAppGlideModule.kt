/*
 * Registers the app's Glide module; returning false stops Glide from scanning the manifest for
 * modules.
 */
package com.mivarex.sharkman.util

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * glide的APPModule
 */
@GlideModule
class CommonAppGlideModule : AppGlideModule() {
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
