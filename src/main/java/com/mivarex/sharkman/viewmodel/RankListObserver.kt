/*
 * Handles a rank-list response by posting into TaskVM's LiveData. A refresh posts only the ranking
 * info and the user's own entry. A page load posts true to ranLoadFinish, repeats that header
 * posting on page 1, and then posts the page's entries with the user's row flagged. Errors post
 * false to ranLoadFinish, and a login error re-registers and retries with the same arguments.
 */
package com.mivarex.sharkman.viewmodel

import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.protocol.RankInfoDto
import com.mivarex.sharkman.pojo.RankInfoVo
import com.mivarex.sharkman.pojo.RankRewardVo
import com.mivarex.sharkman.pojo.RankVo
import com.mivarex.sharkman.repo.covert

internal class RankListObserver(
    private val isRefresh: Boolean,
    private val taskVM: TaskVM,
    private val page: Int,
    private val pageSize: Int,
    private val activityId: Int
) : SimpleObserver<RankInfoDto.Response>() {
    override fun onPosted(value: RankInfoDto.Response) {
        super.onPosted(value)
        if (isRefresh) {
            //排行榜信息
            taskVM.rankInfo.postValue(value.covert(RankInfoVo()))
            //个人信息
            taskVM.selfRankInfo.postValue(value.rankInfo?.covert(RankVo()))
        } else {
            taskVM.ranLoadFinish.postValue(true)
            value.covert(RankInfoVo()).apply {
                // Only the first page replaces the header info, so later pages leave rankInfo and
                // selfRankInfo as they were.
                if (page == 1){
                    //排行榜信息
                    taskVM.rankInfo.postValue(value.covert(RankInfoVo()))
                    //个人信息
                    taskVM.selfRankInfo.postValue(value.rankInfo?.covert(RankVo()))
                }

                taskVM.rankList.postValue(value.list.map { it.covert(RankVo()) }.map {
                    // An entry matches when its unionId equals the response's own rankInfo
                    // unionId. For example, with own unionId u7 and page entries u3 and u7, only
                    // u7 gets isSelf true and the reward list from rankInfo.
                    if (it.unionId == value.rankInfo?.unionId) {
                        it.list = value.rankInfo?.list?.map { it.covert(RankRewardVo()) }?.toMutableList()
                        it.isSelf = true
                    } else {
                        it.isSelf = false
                    }
                    it
                }.toMutableList())
                val size = if (value.list.isNullOrEmpty()) {
                    0
                } else {
                    value.list.size
                }
            }
        }
    }

    override fun onError(fatal: RespThrowable) {
        super.onError(fatal)
        taskVM.ranLoadFinish.postValue(false)
    }

    override fun onLoginError(fatal: RespThrowable.SharkApiException) {
        super.onLoginError(fatal)
        // Utils.useMyAccount() picks which account manager is reset. Either way, the retry runs
        // inside the registerToShark completion block.
        if (Utils.useMyAccount()) {
            MyAccountManager.clearLoginToken()
            MyAccountManager.registerToShark(null, "onLoginError@getMoments") {
                taskVM.getRankList(isRefresh, activityId, page, pageSize)
            }
        } else {
            BsAccountManager.clearLoginToken()
            BsAccountManager.registerToShark(null, "onLoginError@getMoments") {
                taskVM.getRankList(isRefresh, activityId, page, pageSize)
            }
        }
    }
}
