/*
 * Colors a string in two parts: from the start through the first character of formatText in
 * white_80, and the rest in white_50.
 */
package com.mivarex.sharkman.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.mivarex.sharkman.R

object SpannableUtils {
    fun formatString(context: Context, text: String, formatText: String): SpannableString {
        val spannableString = SpannableString(text)
        val formatFirstIndex = spannableString.indexOf(formatText)
        val backgroundColorSpan1 =
            ForegroundColorSpan(context.resources.getColor(R.color.white_80))//设置字体颜色
        // Example: text "Level 12" with formatText "12" gives index 6, so 0..7 ("Level 1") gets
        // white_80 and 7..8 ("2") gets white_50.
        spannableString.setSpan(
            backgroundColorSpan1,
            0,
            formatFirstIndex + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        val backgroundColorSpan2 =
            ForegroundColorSpan(context.resources.getColor(R.color.white_50))//设置字体颜色
        spannableString.setSpan(
            backgroundColorSpan2,
            formatFirstIndex + 1,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannableString
    }
}
