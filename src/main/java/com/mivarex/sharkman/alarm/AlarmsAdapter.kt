/*
 * Shows a list of alarms in a RecyclerView and turns taps on its rows into actions. The adapter
 * keeps its own copy of the alarms, replaced all at once by updateItems. Binding stores each row's
 * position on its root view and the alarm object on its switch, and the shared click handlers read
 * those tags. Edit mode lives in the view model's isEditMode flag: a long press turns it on and
 * selects that row, and from then on taps toggle selection instead of opening the editor.
 */
package com.mivarex.sharkman.alarm

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.databinding.ListItemAlarmBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AlarmsAdapter(private val mAlarmsVM: AlarmsVM, private val startActivityLaunch : ActivityResultLauncher<Intent>? = null): RecyclerView.Adapter<AlarmsAdapter.AlarmViewHolder>(), View.OnClickListener,
    View.OnLongClickListener {
    companion object{
        private const val TAG = "AlarmsAdapter"
    }
    /**
     * Row positions stored in view tags index into this list, so it should change only through
     * updateItems, which redraws every row.
     */
    private val alarms = ArrayList<AlarmItemVo>()
    private var onSwitchClickListener : OnSwitchClickListener? = null

    fun updateItems(items: List<AlarmItemVo>) {
        alarms.clear()
        alarms.addAll(items)
        notifyDataSetChanged()
    }
    fun setOnSwitchClickListener(switchClickListener: OnSwitchClickListener) {
        this.onSwitchClickListener = switchClickListener
    }
    class AlarmViewHolder(val binding: ListItemAlarmBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AlarmItemVo) {
            binding.alarm = item
            // This is important, because it forces the data binding to execute immediately,
            // which allows the RecyclerView to make the correct view size measurements
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        val binding = ListItemAlarmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The adapter itself is the one click and long-click listener for every row; the
        // observable isEditMode is handed to the binding so rows follow mode changes.
        return AlarmViewHolder(binding).also {
            it.binding.clickListener = this
            it.binding.root.setOnLongClickListener(this)
            it.binding.isEditMode = mAlarmsVM.isEditMode
        }
    }

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        val vo = alarms[position]
        holder.bind(vo)
        holder.binding.apply {
            repeats.text = vo.getCycleRingTime(holder.binding.repeats.context)
            message.text = vo.getShowMessage(holder.binding.message.context)
            // onClick and onLongClick read this tag as an index, so a row bound at position 3 maps
            // to alarms[3].
            root.tag = position
            switchClick.tag = vo
            // The radio state is set only in edit mode; outside it, a recycled row keeps its
            // earlier checked value.
            if (mAlarmsVM.isEditMode.get()) {
                radio.isChecked = mAlarmsVM.isSelected(vo.id)
            }
        }
    }

    override fun getItemCount(): Int {
        return alarms.size
    }

    override fun onClick(v: View?) {
        Log.d(TAG, "onClick: tag:${v?.tag}")
        when (v?.id) {
            R.id.switch_click -> {
                // Flips the alarm's own enabled flag and saves it. The toast and the listener fire
                // only when the alarm is switched on, while updateAlarmTime runs either way.
                if(v.tag is AlarmItemVo) {
                    val item = v.tag as AlarmItemVo
                item.enabled = !item.enabled
                AlarmHelper.updateAlarmEnable(item.id, item.enabled)
                if (item.enabled) {
                    Toast.makeText(v.context, item.getNextAlarmTips(v.context),
                        Toast.LENGTH_LONG).show()
                    onSwitchClickListener?.onSwitchChange(item.enabled)
                }
                AlarmHelper.updateAlarmTime()
            }
            }
            else -> {
                // Any other click is a row tap, whose Int tag is the row's position.
                if (v != null) v.tag.let {
                    if (it is Int) {
                        if (mAlarmsVM.isEditMode.get()) {
                            mAlarmsVM.toggleSelect(alarms[it].id)
                            // Redraws every row so the toggled row's radio matches the new
                            // selection.
                            notifyDataSetChanged()
                        }
                        else {
                            val intent = Intent(v.context,AlarmEditActivity::class.java)
                            intent.putExtra("trans_flag_1", AlarmEditFragment::class.java.name)
                            intent.putExtra("extra_alarm_id", alarms[it].id)

                            // If no launcher was passed in, a tap outside edit mode does nothing.
                            startActivityLaunch?.launch(intent,
                                ActivityOptionsCompat.makeCustomAnimation(v.context,R.anim.activity_up_in,
                                    android.R.anim.fade_out))
                        }
                    }
                }
            }
        }
        // Tracking runs for every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onLongClick(v: View?): Boolean {
        Log.d(TAG, "onLongClick: tag:${v?.tag} isEditMode:${mAlarmsVM.isEditMode.get()}")

        // Returns true only when the press switches into edit mode; in edit mode the event is left
        // unconsumed.
        if (!mAlarmsVM.isEditMode.get()) {
            v?.tag.let {
                if (it is Int) {
                    mAlarmsVM.setSelect(alarms[it].id, true)
                }
            }
            mAlarmsVM.isEditMode.set(true)
            notifyDataSetChanged()
            return true
        }
        return false
    }

    /**
     * Called only with true, when a switch turns an alarm on.
     */
    interface OnSwitchClickListener{
        fun onSwitchChange(isEnable:Boolean)
    }
}
