/*
 * Handles an intimacy description response by showing the level dialog with its entries, or a
 * network-error toast when there are no entries.
 */
package com.mivarex.sharkman.homepage

import com.mivarex.sharkman.R
import com.mivarex.sharkman.datasource.protocol.IntimacyDescriptionDto
import com.mivarex.sharkman.ui.IntimacyLevelDialog
import com.blankj.utilcode.util.ToastUtils

internal class IntimacyDescriptionCallback(
    private val fragment: HomePageFragment
): (IntimacyDescriptionDto.Response) -> Unit {

    override operator fun invoke(it: IntimacyDescriptionDto.Response) {
        // A null list is treated the same as an empty one, so both cases end in the error toast
        // rather than an empty dialog.
        val list = it.list ?: arrayListOf()
        when {
            list.isEmpty() -> fragment.run {
                ToastUtils.showShort(R.string.str_net_error)
            }
            else -> fragment.run {
                IntimacyLevelDialog(requireContext(), list).show()
            }
        }
    }
}
