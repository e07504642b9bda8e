/*
 * A dialog where the user enters a recipient name, phone and address for one order, which it
 * checks and then sends through `updateDelivery`. `initOnce` reads `orderId` from the arguments
 * before either request uses it. When an id is present, it also pre-fills the three fields from
 * `getDelivery`. A successful submit asks the fragment tagged "exchangeRecordsDialog" in the
 * parent fragment manager to refresh, then closes. A failed submit shows a toast and leaves the
 * dialog open. `onStart` makes the window fullscreen with a transparent background, and the dialog
 * ignores touches outside it.
 */
package com.mivarex.sharkman.view.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.WindowManager
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.WishBoxExchangeDeliveryDto
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.DialogInputAddressBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InputAddressDialogFragment : CommonDialogDbFragment<DialogInputAddressBinding>() {

    override fun layoutResId() = R.layout.dialog_input_address

    /**
     * -1 means no id was passed. Only the pre-fill request checks for it; confirm sends whatever
     * value is held.
     */
    private var orderId = -1

    override fun initOnce() {
        super.initOnce()

        mDbHost.ivClose.setOnClickListener {
            dismiss()
        }

        // If the arguments or the key are missing, `orderId` stays -1.
        arguments?.run {
            orderId = getInt("param_order_id", -1)
        }

        mDbHost.btnConfirm.clickThrottleFirst(mDis) {
            // `checkInput` has already shown its own toast when it fails, so the click just ends
            // here.
            if (!checkInput()) {
                return@clickThrottleFirst
            }
            // The fields are trimmed the same way as in `checkInput`, so the text sent is the text
            // that passed the checks. The request runs on the io scheduler and the result arrives
            // on the main thread.
            BsMallService.getInstance().updateDelivery(orderId,
                mDbHost.etName.text.trim().toString(),
                mDbHost.etPhone.text.trim().toString(),
                mDbHost.etAddress.text.trim().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<Void>() {
                    override fun onPosted(value: Void) {
                        super.onPosted(value)
                        // If no fragment has this tag, the refresh is skipped but the dialog still
                        // closes. A tagged fragment of another type would fail the cast.
                        parentFragmentManager.findFragmentByTag("exchangeRecordsDialog")?.run {
                            (this as ExchangeRecordsDialogFragment).refresh()
                        }
                        dismiss()
                    }

                    // The dialog stays open with the entered text, so the user can tap confirm
                    // again.
                    override fun onError(fatal: RespThrowable) {
                        super.onError(fatal)
                        ToastUtil.showToast("地址更新失败")
                    }
                })
        }

        if (orderId != -1) {
            BsMallService.getInstance().getDelivery(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<WishBoxExchangeDeliveryDto.Response>() {
                    override fun onPosted(value: WishBoxExchangeDeliveryDto.Response) {
                        super.onPosted(value)
                        // If the fragment is no longer attached to an activity, the fields are
                        // left empty.
                        activity?.runOnUiThread {
                            mDbHost.etName.setText(value.name)
                            mDbHost.etPhone.setText(value.phone)
                            mDbHost.etAddress.setText(value.address)
                        }
                    }
                })
        }
    }

    /**
     * Checks name, then phone, then address. It stops at the first failure with a toast and
     * returns false. All three are trimmed first, so input of only spaces counts as blank.
     */
    private fun checkInput(): Boolean {
        val name = mDbHost.etName.text.trim()
        val phone = mDbHost.etPhone.text.trim()
        val address = mDbHost.etAddress.text.trim()

        if (name.isBlank()) {
            ToastUtil.showToast("请填写姓名")
            return false
        }

        // The phone must be exactly 11 characters, all digits. For example, "01234567890" passes,
        // while "0123456789" (10 long) or "0123-456789" fail.
        if (phone.length != 11 || !TextUtils.isDigitsOnly(phone)) {
            ToastUtil.showToast("请填写正确的手机号")
            return false
        }

        if (address.isBlank()) {
            ToastUtil.showToast("请填写收货地址")
            return false
        }

        return true
    }

    /**
     * Runs on every start, so the fullscreen flag and transparent background are applied again
     * each time the dialog returns to view.
     */
    override fun onStart() {
        super.onStart()
        hideSystemUi()

        dialog?.run {
            setCanceledOnTouchOutside(false)
            window?.run {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

        }
    }
}
