/*
 * Hosts a single fragment that the launching intent names. jumpTo packs the fragment class name
 * and the moment into one bundle stored under EXTRA_BUNDLE, then starts the activity with a
 * slide-up animation. initOnce unpacks that bundle, builds the fragment from its class name with
 * the whole bundle as its arguments, and adds it to content_frame. finish plays a matching exit
 * animation, and onBackClick lets the hosted fragment close the activity.
 */
package com.mivarex.sharkman.details

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.databinding.ActivityDetailBinding
import com.mivarex.sharkman.datasource.protocol.MomentsDto
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.LogUtils

class MomentsDetailsActivity : CommonDbActivity<ActivityDetailBinding>(),
    FragmentUtils.OnBackClickListener {

    companion object {
        // 传递Fragment名称
        const val EXTRA_SHOW_FRAGMENT = ":details:show_fragment"
        // 传递Fragment绑定的参数
        const val EXTRA_SHOW_FRAGMENT_ARGUMENTS = ":details:show_fragment_args"
        const val EXTRA_BUNDLE = ":details:show_fragment_bundle"
        private const val TAG = "MomentsDetailsActivity"

        /**
         * fragment must be a full class name such as IllustratedFragment.ILLUSTRATED_FRAGMENT,
         * because initOnce builds the fragment from this name.
         */
        fun jumpTo(context: Activity, fragment: String, moment: MomentsDto.Moment) {
            val intent = Intent(context, MomentsDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putString(EXTRA_SHOW_FRAGMENT, fragment)
            bundle.putParcelable(EXTRA_SHOW_FRAGMENT_ARGUMENTS, moment)
            intent.putExtra(EXTRA_BUNDLE,bundle)
            context.startActivity(
                intent,
                ActivityOptions.makeCustomAnimation(
                    context,
                    R.anim.activity_up_in,
                    android.R.anim.fade_out
                ).toBundle()
            )
        }
    }

    override fun layoutResId() : Int = R.layout.activity_detail

    override fun initOnce() {
        super.initOnce()
        val b = intent.getBundleExtra(EXTRA_BUNDLE)
        val fragmentName: String? = b?.getString(EXTRA_SHOW_FRAGMENT)
        // Without the bundle or the name there is nothing to show, so the activity closes at once.
        if (b == null || fragmentName == null) {
            LogUtils.dTag(TAG, "$EXTRA_SHOW_FRAGMENT param is null")
            finish()
            return
        }
        // The whole bundle becomes the fragment's arguments, so the fragment can read
        // EXTRA_SHOW_FRAGMENT_ARGUMENTS from it directly.
        val fragment: Fragment = Fragment.instantiate(this, fragmentName, b)
        FragmentUtils.add(
            supportFragmentManager,
            fragment,
            R.id.content_frame
        )
    }

    override fun finish() {
        super.finish()
        // 出场加了自定义动画
        overridePendingTransition(0, R.anim.activity_down_out)
    }

    override fun onBackClick(): Boolean {
        // Returning true reports the back click as handled.
        finish()
        return true
    }
}
