/*
 * Host activity that shows one framework Fragment, chosen by class name from the launching Intent,
 * under a toolbar whose title also comes from the Intent. jumpTo starts it with a slide-up enter
 * animation, and finish plays a matching exit animation. When the extras yield null, the
 * UpgradeSettingFragment class name and the setting string are used instead.
 */
package com.mivarex.sharkman.setting

import android.app.Activity
import android.app.ActivityOptions
import android.app.Fragment
import android.content.Intent
import android.util.Log
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.databinding.ActivitySubSettingsBinding
import com.blankj.utilcode.util.StringUtils
import gxd.widget.Toolbar

class SubSettingsActivity : CommonDbActivity<ActivitySubSettingsBinding>() {
    companion object {
        private const val TAG = "SubSettingsActivity"
        /**
         * jumpTo never sets EXTRA_SHOW_FRAGMENT_ARGUMENTS, so the fragment arguments are null when
         * the activity is started through it.
         */
        const val EXTRA_SHOW_FRAGMENT = ":settings:show_fragment"
        const val EXTRA_SHOW_FRAGMENT_ARGUMENTS = ":settings:show_fragment_args"
        const val EXTRA_SHOW_FRAGMENT_TITLE = ":settings:show_fragment_title"
        fun jumpTo(context: Activity, fragment: String, title: String) {
            val intent = Intent(context, SubSettingsActivity::class.java)
            intent.run {
                putExtra(EXTRA_SHOW_FRAGMENT, fragment)
                putExtra(EXTRA_SHOW_FRAGMENT_TITLE, title)
            }
            context.startActivity(
                intent, ActivityOptions.makeCustomAnimation(
                    context,
                    R.anim.activity_up_in, android.R.anim.fade_out
                ).toBundle()
            )
        }
    }


    override fun layoutResId(): Int = R.layout.activity_sub_settings

    override fun initOnce() {
        super.initOnce()
        // The class name is used both to create the fragment and as its transaction tag.
        val className = JunkUtil.empty2Null(intent.getStringExtra(EXTRA_SHOW_FRAGMENT)) ?: "com.mivarex.sharkman.setting.UpgradeSettingFragment"
        val args = intent.getBundleExtra(EXTRA_SHOW_FRAGMENT_ARGUMENTS)
        val title = JunkUtil.empty2Null(intent.getStringExtra(EXTRA_SHOW_FRAGMENT_TITLE)) ?: StringUtils.getString(R.string.setting)
        mDbHost.toolbar.apply {
            setTitle(title)
            setSimpleListener(object : Toolbar.SimpleListener {
                override fun onBackClick() {
                    finish()
                }
            })
        }
        // Creates the fragment by reflection from the class name, which must name a Fragment
        // subclass with a public no-argument constructor, or this throws. The instance is created
        // even when the tag check below finds an existing fragment and skips adding it.
        val f = Fragment.instantiate(this, className, args)
        Log.d(TAG, "onCreate: $className title:$title fragment:$f")
        // The commit is allowed to lose state if it happens after the activity state has been
        // saved.
        // A recreated activity keeps the restored fragment instead of stacking a second one.
        if (fragmentManager.findFragmentByTag(className) == null) fragmentManager.beginTransaction()
            .add(R.id.content_frame, f, className)
            .commitAllowingStateLoss()
    }

    /**
     * overridePendingTransition is called right after super.finish, so this exit animation
     * replaces the default one.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.activity_down_out)
    }
}
