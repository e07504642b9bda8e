/*
 * Handles the skin list's clicks for FunctionListView, and all the state it reads or writes lives
 * on that view and its skin adapter. Tapping an item asks mUPManager to change the avatar and
 * relays the result to the view's listener. Tapping an item's button with status 0 applies the
 * skin through UnitySyncManager, marks it selected and shows a toast. The mall link checks the
 * network, then opens the mall page inside an account manager's registerToShark callback.
 */
package com.mivarex.sharkman.weight.functionlist

import android.app.ActivityOptions
import android.content.Intent
import android.util.Log

import com.mivarex.sharkman.R
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.manager.UnitySyncManager
import com.blankj.utilcode.util.NetworkUtils

class SkinAdapterClickListener(private val view: FunctionListView) : FunctionSkinListAdapter.OnItemClickListener{


    override fun onItemClick(position: Int, avatarCode: String) {
        // The listener is notified only from inside changeAvatar's callback, with the timestamp,
        // code and resource id that callback supplies.
        view.mUPManager.changeAvatar(avatarCode) { skinUpdateTimestamp, code, skinResId ->
            view.onListAdapterClickListener?.let {
                it.onSkinItemClick(skinUpdateTimestamp, code, skinResId)
            }
        }
        // Selection is updated right after the change is requested, without waiting for the
        // callback.
        view.mSkinListAdapter?.selectPosition = position
    }

    override fun onItemBtnClick(status: Int, position: Int, avatarCode: String) {
        // Other status values are ignored.
        if (status == 0) {
            // toLong throws NumberFormatException if the code is not numeric.
            val skinId = avatarCode.toLong()
            // The name falls back to an empty string when the adapter or the item is missing.
            BSEventHelper.skinApply(skinId, view.mSkinListAdapter?.data?.get(position)?.name ?: "")

            UnitySyncManager.syncAvatarCode(avatarCode)

            view.mSkinListAdapter?.selectPosition = position
            ToastUtil.showWhiteToast(R.string.mall_skin_apply_success)
            // A full refresh redraws both the previously selected row and the new one.
            view.mSkinListAdapter?.notifyDataSetChanged()

        }
    }

    override fun onToMallClick() {
        // Without a connection, only a toast is shown and no registration or navigation starts.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showToast(R.string.network_toast)
            return
        }
        // A null activity skips everything after the network check.
        view.mActivity?.let {
            // Both branches build the same intent, and only the account manager differs.
            if (Utils.useMyAccount()) {
                MyAccountManager.registerToShark(null, "onToMallClick") {
                    // Open the mall page in the common Unity host activity
                    Log.d("UnityCommonHostActivity", "dp params: {null}-{null}")
                    val intent = Intent(it, UnityCommonHostActivity::class.java)
                    intent.putExtra("trans_flag_1", "SharkMallFragment")
                    // The new page slides in with activity_up_in, and the exit animation id 0
                    // means the current page gets none.
                    it.startActivity(
                        intent,
                        ActivityOptions.makeCustomAnimation(it, R.anim.activity_up_in, 0).toBundle()
                    )
                }
            } else {
                BsAccountManager.registerToShark(null, "onToMallClick") {
                    Log.d("UnityCommonHostActivity", "dp params: {null}-{null}")
                    val intent = Intent(it, UnityCommonHostActivity::class.java)
                    intent.putExtra("trans_flag_1", "SharkMallFragment")
                    it.startActivity(
                        intent,
                        ActivityOptions.makeCustomAnimation(it, R.anim.activity_up_in, 0).toBundle()
                    )
                }
            }

        }
    }


}
