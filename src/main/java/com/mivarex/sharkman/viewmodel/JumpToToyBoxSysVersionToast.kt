/*
 * A no-argument callback that shows the please_upgrade_sys_version string, read from the given
 * context, as a toast.
 */
package com.mivarex.sharkman.viewmodel

import android.content.Context
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.mall.R

class JumpToToyBoxSysVersionToast(private val context: Context) : () -> Unit {
  override fun invoke() = ToastUtil.showToast(context.getString(R.string.please_upgrade_sys_version))
}
