/*
 * Binds one invite task row: its name, its icon loaded through GlideUtil, and a button whose text,
 * background and text color follow the task's status. The button is public so InviteTasksAdapter
 * can attach or clear its click handler after bind.
 */
package com.mivarex.sharkman.invite

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.datasource.protocol.InviteTasksDto
import gxd.widget.TextView

class InviteTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvName: TextView = itemView.findViewById(R.id.tv_name)
    private val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
    var btn: Button = itemView.findViewById(R.id.btn)

    fun bind(context: Context, taskDto: InviteTasksDto.InviteTaskDto) {
        tvName.text = taskDto.name
        GlideUtil.loadImage(ivIcon, taskDto.icon)
        // Only statuses 1, 2 and 3 restyle the button. Any other value leaves it as it was last
        // set, which on a recycled holder is the previous row's look.
        when (taskDto.status) {
            1 -> {
                //待完成
                btn.text = "差${taskDto.userCount}个好友"
                btn.setBackgroundResource(R.drawable.bg_common_btn_yellow)
                btn.setTextColor(context.resources.getColor(R.color.black))
            }
            2 -> {
                //待领取
                btn.text = "领取"
                btn.setBackgroundResource(R.drawable.bg_common_btn_green)
                btn.setTextColor(context.resources.getColor(R.color.white))
            }
            3 -> {
                //已领取
                btn.text = "已领取"
                btn.setBackgroundResource(R.drawable.bg_common_btn_grey)
                btn.setTextColor(context.resources.getColor(R.color.white_30))
            }
        }
    }
}
