/*
 * Caches the info content from a response under its version key. A response with no body, no data,
 * or a data version equal to the stored one is ignored. Otherwise, both getContext lookups on the
 * data must return a value; only then are the serialized info and its version written. Failures
 * are not acted on.
 */
package com.mivarex.sharkman.homepage

import com.mivarex.sharkman.datasource.network.entity.BaseResponse
import com.mivarex.sharkman.datasource.network.entity.NoticeBean
import com.mivarex.sharkman.datasource.network.entity.SharkManInfoBean
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.blankj.utilcode.util.GsonUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomePageFragmentGetSharkmanInfoCallback:Callback<BaseResponse> {
    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        if (response.body() == null) {
            return
        }
        response.body()!!.data?.let {
            // Comparing against the stored version skips re-parsing and rewriting when the cached
            // content is already current.
            if (PreferencesUtils.spSharkManInfoVersion()==it.dstVersion){
                return
            }
            it.getContext(NoticeBean::class.java)?.let {noticeBean->
                val sharkManInfoBean = it.getContext(SharkManInfoBean::class.java) ?: return
                PreferencesUtils.setSharkManInfoContent(GsonUtils.toJson(sharkManInfoBean))
                PreferencesUtils.setSharkManInfoVersion(it.dstVersion.toString())
            }
        }
    }
}
