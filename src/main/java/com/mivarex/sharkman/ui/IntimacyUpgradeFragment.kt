/*
 * Dialog fragment announcing an intimacy upgrade. newInstance stores level and permission in the
 * arguments, and onCreate reads them back, which also works after recreation. initOnce formats
 * them into an HTML message and makes both buttons finish the host activity rather than just
 * dismissing. onStart makes the dialog window fullscreen and transparent and stops outside touches
 * from cancelling it.
 */
package com.mivarex.sharkman.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.databinding.FragmentIntimacyUpgradeBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class IntimacyUpgradeFragment : CommonDialogDbFragment<FragmentIntimacyUpgradeBinding>() {
    companion object {
        /**
         * Values travel in the arguments Bundle, which the framework restores when it recreates
         * the fragment; constructor parameters would be lost then.
         */
        fun newInstance(level: String, permission: String): Fragment {
            val dialog = IntimacyUpgradeFragment()
            val bundle = Bundle()
            bundle.putString("level", level)
            bundle.putString("permission", permission)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Empty defaults keep the message formatting working when the arguments are absent.
     */
    private var level = ""
    private var permission = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            level = it.getString("level") ?: ""
            permission = it.getString("permission") ?: ""
        }
    }

    override fun initOnce() {
        super.initOnce()
        mDbHost.close.setOnClickListener {
            // Finishing the host activity also removes this dialog, so no separate dismiss is
            // needed.
            requireActivity().finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mDbHost.btnConfirm.setOnClickListener {
            requireActivity().finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // level and permission are inserted into the resource first, then the whole result is
        // parsed as HTML, so markup in the resource styles the final message.
        mDbHost.tvUpgradeMsg.text = Html.fromHtml(
            requireContext().getString(
                R.string.dialog_text_intimacy_upgrade_msg,
                level,
                permission
            ), Html.FROM_HTML_MODE_LEGACY
        )
    }

    /**
     * onStart runs on every start, so these window settings are reapplied each time the fragment
     * becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        hideSystemUi()
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.window?.let { window ->
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                // A transparent background hides the default dialog frame, so only the layout's
                // own drawing shows.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

    }

    override fun layoutResId(): Int {
        return R.layout.fragment_intimacy_upgrade
    }

}
