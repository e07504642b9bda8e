/*
 * Lets the user request an SMS verification code for a phone number and then submit the number and
 * code to the hosting MyAccountActivity. Both buttons first check input through MyAccountManager.
 * A code request disables its button until the request fails or a 60-second countdown ends. The
 * confirm button starts login only if the EULA checkbox is ticked; otherwise it opens the EULA
 * confirmation screen with the same number and code. The lifecycle overrides also report to the
 * SensorsData tracking helpers.
 */
package com.mivarex.sharkman.account.my

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mivarex.sharkman.dataengine.R
import com.mivarex.sharkman.dataengine.databinding.FragmentSmsVerificationCodeBinding
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.util.CommonUtil
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SmsVerificationCodeFragment : Fragment() {

    private lateinit var binding: FragmentSmsVerificationCodeBinding
    /**
     * Null until a code request succeeds; kept so that onDestroy can stop a countdown that is
     * still running.
     */
    private var timer: CountDownTimer? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSmsVerificationCodeBinding.inflate(inflater, container, false)
        binding.closeButton.setOnClickListener {
            // The host is finished only when it is a MyAccountActivity; any other host ignores the
            // tap.
            val activity = activity as? MyAccountActivity
            activity?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.getVerificationCodeButton.setOnClickListener {
            val phoneNumber = binding.phoneNumberInput.text.toString()
            // The number is checked before the button is disabled, so a bad number leaves the
            // button usable.
            if (!MyAccountManager.verifyNumber(phoneNumber)) {
                ToastUtils.showLong(R.string.invalid_numbers)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            // Disabling the button before the request blocks repeated taps while the request is
            // pending; it is enabled again only on failure or when the countdown finishes.
            it.isEnabled = false

            MyAccountManager.reqSmsVerificationCode(phoneNumber) { code, message ->
                if (code == 0) {
                    // The countdown runs 60000 ms with 1000 ms ticks; the label shows whole
                    // seconds by integer division, so 59400 ms remaining shows 59s, and the text
                    // is dimmed to 40% alpha white.
                    timer = object : CountDownTimer(60000L, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {
                            val button = it as TextView
                            button.text = "重新获取 ${millisUntilFinished / 1000}s"
                            button.setTextColor(Color.parseColor("#66FFFFFF"))

                        }

                        // The button is enabled again and gets back its normal label and opaque
                        // white colour.
                        override fun onFinish() {
                            it.isEnabled = true
                            val button = it as TextView
                            button.text = "获取验证码"
                            button.setTextColor(Color.parseColor("#FFFFFF"))
                        }
                    }.start()
                } else {
                    it.isEnabled = true
                    val button = it as TextView
                    button.text = "获取验证码"
                    button.setTextColor(Color.parseColor("#FFFFFF"))
                    // A message from the server is shown if there is one; otherwise a generic
                    // network error is shown.
                    if (message != null) {
                        ToastUtils.showLong(message)
                    } else {
                        ToastUtils.showLong(R.string.network_error)
                    }
                }
            }
            // The early-return paths call the tracker themselves, so each tap is tracked exactly
            // once.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        activity?.let {
            CommonUtil.setUserAgreementTextView(it, binding.policyTV)
        }
        binding.btnConfirm.setOnClickListener {
            val phoneNumber = binding.phoneNumberInput.text.toString()
            // The number is checked before the code, so a bad number is reported even when the
            // code is also bad.
            if (!MyAccountManager.verifyNumber(phoneNumber)) {
                ToastUtils.showLong(R.string.invalid_numbers)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            val verifyCode = binding.verificationCodeInput.text.toString()
            if (!MyAccountManager.verifyCode(verifyCode)) {
                ToastUtils.showLong(R.string.invalid_codes)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }

            // Both branches pass the same number and code; only the checkbox decides which one
            // runs.
            if (binding.eulaCheckbox.isChecked) {
                val activity = activity as? MyAccountActivity
                activity?.beginLogin(phoneNumber, verifyCode)
            } else {
                val activity = activity as? MyAccountActivity
                activity?.switchToEulaConfirmFragment(phoneNumber, verifyCode)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later ticks from updating a button whose fragment is gone.
        timer?.cancel()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }
}
