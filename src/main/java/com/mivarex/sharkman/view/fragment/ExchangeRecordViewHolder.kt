/*
 * Holds the three text views of one exchange-record row and fills them from a record with its
 * creation time, title and express code; tvRemark is public so the adapter can restyle it and
 * attach clicks.
 */
package com.mivarex.sharkman.view.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.datasource.protocol.WishBoxExchangeRecordDto
import com.mivarex.sharkman.mall.R
import gxd.widget.TextView

class ExchangeRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var tvTime: TextView = itemView.findViewById(R.id.tv_time)
    private var tvName: TextView = itemView.findViewById(R.id.tv_name)
    var tvRemark: TextView = itemView.findViewById(R.id.tv_remark)

    fun setRecord(record: WishBoxExchangeRecordDto.Response) {
        tvTime.text = record.createdAt
        tvName.text = record.title
        tvRemark.text = record.expressCode
    }
}
