/*
 * Turns the agreement text into tappable links. Each setter loads a string resource and looks up
 * two URLs, one for the user agreement and one for the privacy policy, each chosen by locale. It
 * attaches a clickable span from DisplayUtils over each fixed range. It then lets the TextView
 * send taps to those spans. Each span opens its URL in an outside browser.
 */
package com.mivarex.sharkman.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.mivarex.sharkman.dataengine.R
import com.mivarex.sharkman.util.DisplayUtils.getClickSpanForHyperText

class CommonUtil {

    companion object {

        /**
         * 统一设置用户协议和隐私协议的文本
         */
        fun setUserAgreementTextView(activity: Activity, textView: TextView) {
            // Spans cover characters 6 to 11 and 13 to 18, since the end index is exclusive. The
            // policy string needs at least 19 characters, or setSpan throws. The link words must
            // sit at exactly these offsets.
            val spanableInfo1 = SpannableString(activity.getString(R.string.policy))
            // Both URLs are resolved once here and captured by their spans' click handlers.
            val ssjurl = getUserAgreementUrl(activity)
            val scourl = getPrivacyPolicyUrl(activity)
            // Both locale branches use the same offsets, so the English and Chinese texts must
            // place their link words identically.
            if (LanguageUtils.isEnLocale(activity)) {
                spanableInfo1.setSpan( getClickSpanForHyperText(activity, ssjurl, useOuterBrowser = true), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanableInfo1.setSpan( getClickSpanForHyperText(activity, scourl, useOuterBrowser = true), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                spanableInfo1.setSpan( getClickSpanForHyperText(activity, ssjurl, useOuterBrowser = true), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanableInfo1.setSpan( getClickSpanForHyperText(activity, scourl, useOuterBrowser = true), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = spanableInfo1
            // LinkMovementMethod is what routes taps to ClickableSpan.onClick; without it the
            // spans are drawn but do nothing.
            textView.movementMethod = LinkMovementMethod.getInstance()
            // 点击后 textview 背景不变色
            textView.highlightColor = Color.TRANSPARENT
        }

        /**
         * 统一设置用户协议和隐私协议的文本 2
         */
        fun setUserAgreementTextView2(activity: Activity, textView: TextView) {
            // Same ranges as the first setter, so policy2 must also hold the two link words at
            // offsets 6 to 11 and 13 to 18.
            val spanableInfo1 = SpannableString(activity.getString(R.string.policy2))
            val ssjurl = getUserAgreementUrl(activity)
            val scourl = getPrivacyPolicyUrl(activity)
            if (LanguageUtils.isEnLocale(activity)) {
                spanableInfo1.setSpan( getClickSpanForHyperText(activity, ssjurl, useOuterBrowser = true), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )
                spanableInfo1.setSpan( getClickSpanForHyperText(activity, scourl, useOuterBrowser = true), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )
            } else {
                spanableInfo1.setSpan( getClickSpanForHyperText(activity, ssjurl, useOuterBrowser = true), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )
                spanableInfo1.setSpan( getClickSpanForHyperText(activity, scourl, useOuterBrowser = true), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )
            }
            textView.text = spanableInfo1
            textView.movementMethod = LinkMovementMethod.getInstance()
            // 点击后 textview 背景不变色
            textView.highlightColor = Color.TRANSPARENT
        }

        /**
         * 获取用户协议链接
         */
        fun getUserAgreementUrl(context: Context): String {
            return if (LanguageUtils.isEnLocale(context)) {
                "https://www.vendor.example/privacy/account_use_app.html?region=default&lang=en_US"
            } else {
                "https://www.vendor.example/privacy/account_use_app.html?region=default&lang=zh_CN"
            }
        }

        /**
         * Follows the same locale rule as getUserAgreementUrl: English gets en_US, every other
         * locale gets zh_CN.
         */
        fun getPrivacyPolicyUrl(context: Context): String {
            return if (LanguageUtils.isEnLocale(context)) {
                "https://www.vendor.example/privacy/account_privacy_app.html?region=default&lang=en_US"
            } else {
                "https://www.vendor.example/privacy/account_privacy_app.html?region=default&lang=zh_CN"
            }
        }

    }
}
