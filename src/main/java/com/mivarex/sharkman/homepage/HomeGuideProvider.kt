/*
 * Builds a fresh HomeGuide on every call, and the object itself keeps no state.
 */
package com.mivarex.sharkman.homepage

import com.mivarex.sharkman.guide.home.HomeGuide

internal object HomeGuideProvider: () -> HomeGuide{
    override operator fun invoke() = HomeGuide()
}
