/*
 * Creates a new LanguageSwitchGuide on every call, and the object itself keeps no state.
 */
package com.mivarex.sharkman.homepage

import com.mivarex.sharkman.guide.languageswitch.LanguageSwitchGuide

internal object LanguageSwitchGuideProvider: () -> LanguageSwitchGuide{
    override operator fun invoke() = LanguageSwitchGuide()
}
