/*
 * Pages exchange records from the server into a list: construction loads the first page, binding
 * the last row loads the next, and refresh clears everything and starts over. loadingMore allows
 * one request at a time, hasMore stops paging after a short page, and requestGeneration lets
 * results from a request sent before a refresh be dropped. Rows whose express code equals a fixed
 * label become underlined links that report the record id.
 */
package com.mivarex.sharkman.view.fragment

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.WishBoxExchangeRecordDto
import com.mivarex.sharkman.datasource.protocol.WishBoxExchangeRecordsDto
import com.mivarex.sharkman.mall.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ExchangeRecordsAdapter(private val context: Context, private val onShowContactUsDialog: OnShowContactUsDialog) :
    RecyclerView.Adapter<ExchangeRecordViewHolder>() {
    private val mData = ArrayList<WishBoxExchangeRecordDto.Response>()

    private var hasMore = true
    private var loadingMore = false
    private val pageSize = 20
    private var requestGeneration = 0

    init {
        loadMoreRecords()
    }

    fun refresh() {
        requestGeneration++
        hasMore = true
        loadingMore = false
        mData.clear()
        notifyDataSetChanged()
        loadMoreRecords()
    }

    private fun loadMoreRecords() {
        if (loadingMore || !hasMore) return
        loadingMore = true
        val generation = requestGeneration
        // Paging is keyed by the last loaded record id, and 0 is sent for the first page.
        val cursor = if (mData.isNotEmpty()) mData.last().recordId else 0
        // one extra record is requested to tell whether another page follows
        BsMallService.getInstance()
            .wishBoxExchangeRecords(cursor, pageSize + 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<WishBoxExchangeRecordsDto.Response>() {
                override fun onPosted(value: WishBoxExchangeRecordsDto.Response) {
                    super.onPosted(value)
                    // If a refresh happened after this request was sent, the result is stale and
                    // ignored; the refresh has already reset loadingMore.
                    if (generation != requestGeneration) return
                    // With pageSize 20, 21 records are requested: if 21 come back, another page
                    // exists and the extra is dropped so 20 show; if 15 come back, this is the
                    // last page.
                    if (value.records.size == pageSize + 1) {
                        hasMore = true
                        value.records.removeLast()
                    } else {
                        hasMore = false
                    }
                    mData.addAll(value.records)
                    notifyDataSetChanged()
                    loadingMore = false
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    if (generation != requestGeneration) return
                    // hasMore stays unchanged, so binding the last row again retries the request.
                    loadingMore = false
                }
            })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExchangeRecordViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_exchange_record, parent, false)
        return ExchangeRecordViewHolder(view)
    }

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: ExchangeRecordViewHolder, position: Int) {
        holder.setRecord(mData[position])
        if (mData[position].expressCode == "填写收货地址") {
            // Holders are recycled, so both branches set the paint flags and the listener to clear
            // state left by an earlier row.
            holder.tvRemark.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            holder.tvRemark.setOnClickListener {
                onShowContactUsDialog.showDialog(mData[position].recordId)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            holder.tvRemark.paintFlags = Paint.ANTI_ALIAS_FLAG
            holder.tvRemark.setOnClickListener(null)
        }
        if (position == mData.size - 1) loadMoreRecords()
    }
}
