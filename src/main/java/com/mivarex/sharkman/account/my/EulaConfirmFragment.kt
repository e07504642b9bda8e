/*
 * Second step of the account flow: shows the user agreement and, on agree, asks the hosting
 * MyAccountActivity to log in with the phone and code passed as arguments. On disagree it finishes
 * that activity. The remaining lifecycle overrides only forward each event to the Sensors tracking
 * helper after calling super.
 */
package com.mivarex.sharkman.account.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mivarex.sharkman.dataengine.databinding.FragmentEulaConfirmBinding
import com.mivarex.sharkman.util.CommonUtil
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class EulaConfirmFragment : Fragment() {
    private lateinit var binding: FragmentEulaConfirmBinding

    /**
     * Stays empty when the argument is missing and is passed to beginLogin unchanged.
     */
    private var phone: String = ""
    private var code: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEulaConfirmBinding.inflate(inflater, container, false)
        activity?.let { CommonUtil.setUserAgreementTextView2(it, binding.policy2TV) }

        // Read from the bundle that switchToEulaConfirmFragment fills, under the same keys.
        phone = arguments?.getString("phone") ?: ""
        code = arguments?.getString("code") ?: ""

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.agreeButton.setOnClickListener { clickedView ->
            (activity as? MyAccountActivity)?.beginLogin(phone, code)
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
        }
        binding.disagreeButton.setOnClickListener { clickedView ->
            (activity as? MyAccountActivity)?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
