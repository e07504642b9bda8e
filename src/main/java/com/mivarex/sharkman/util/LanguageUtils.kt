package com.mivarex.sharkman.util

import android.content.Context
import java.util.Locale

object LanguageUtils {

    /** True when the context's first configured locale is English. */
    fun isEnLocale(context: Context): Boolean =
        context.resources.configuration.locales[0].language == Locale.ENGLISH.language
}
