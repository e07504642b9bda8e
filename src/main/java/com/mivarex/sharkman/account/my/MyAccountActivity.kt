/*
 * Hosts the login steps in one fragment container. SMS verification shows first, then the
 * agreement screen is pushed onto the back stack, then beginLogin runs. On success the activity
 * finishes. On failure it pops back to the previous fragment and shows either LoginCrowdDialog or
 * a toast.
 */
package com.mivarex.sharkman.account.my

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.dataengine.R
import com.blankj.utilcode.util.BarUtils

class MyAccountActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setNavBarVisibility(this, false)
        setContentView(R.layout.activity_my_account)
        // Touching outside the window does not close it.
        setFinishOnTouchOutside(false)
        // Only on first creation; on recreation the fragment manager restores the current fragment
        // itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, SmsVerificationCodeFragment())
                .commit()
        }
    }

    fun switchToEulaConfirmFragment(phone: String, code: String) {
        val eulaConfirmFragment = EulaConfirmFragment()
        val bundle = Bundle()
        bundle.putString("phone", phone)
        bundle.putString("code", code)
        eulaConfirmFragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container_view,
                eulaConfirmFragment
            )
            .addToBackStack(null)
            .commit()
    }

    fun beginLogin(phone: String, code: String) {
        MyAccountManager.userLogin(phone, code, {
            finish()
        }) { code, msg ->
            if (JunkUtil.canOperate(supportFragmentManager)) {
                supportFragmentManager.popBackStack()
            }
            // Error 4309 with a message opens the dialog; anything else shows the message, or the
            // fallback string when the message is null.
            if (code == 4309 && msg != null) {
                val dialog = LoginCrowdDialog(this, msg)
                dialog.show()
            } else {
                ToastUtil.showToast(msg ?: getString(R.string.login_error_other))
            }
        }
    }
}
