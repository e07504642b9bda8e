/*
 * Feeds invite task rows to the RecyclerView from a list that setData replaces as a whole. Only
 * rows with status 2 get a click handler. That handler posts receiveInviteReward for the row's
 * task id and refreshes the global currency details for rewards of type 1. It then runs the
 * callback so the owner can reload.
 */
package com.mivarex.sharkman.invite

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.InviteRewardDto
import com.mivarex.sharkman.datasource.protocol.InviteTasksDto
import com.mivarex.sharkman.viewmodel.GlobalVM
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InviteTasksAdapter(var context: Context, val callback: () -> Unit) :
    RecyclerView.Adapter<InviteTaskViewHolder>() {

    private val bsMallService by lazy {
        BsMallService.getInstance()
    }
    val data: MutableList<InviteTasksDto.InviteTaskDto> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteTaskViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_invite_reward_list, parent, false)
        return InviteTaskViewHolder(itemView)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: InviteTaskViewHolder, position: Int) {
        val taskDto = data[position]
        holder.bind(context, taskDto)
        if (taskDto.status == 2) {
            holder.btn.setOnClickListener {
                bsMallService.receiveInviteReward(taskDto.id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SimpleObserver<InviteRewardDto.Response>() {
                        override fun onPosted(value: InviteRewardDto.Response) {
                            super.onPosted(value)
                            // Makes one request per reward of type 1: rewards of types 1, 1 and 2
                            // call requestUserCurrencyDetail twice, and a response with no type 1
                            // reward skips it.
                            value.rewards.forEach {
                                if (it.rewardType == 1) {
                                    GlobalVM.getInstance().requestUserCurrencyDetail()
                                }
                            }
                            callback.invoke()
                        }
                    })
            }
        } else {
            // Holders are recycled, so a row that was bound as status 2 must drop its handler
            // here. Otherwise a task that is no longer claimable could still post the claim.
            holder.btn.setOnClickListener(null)
        }
    }


    fun setData(tasks: List<InviteTasksDto.InviteTaskDto>) {
        data.clear()
        data.addAll(tasks)
        // Notifies for the whole list, so every visible row rebinds, which also resets each
        // button's handler for its new status.
        notifyDataSetChanged()
    }
}
