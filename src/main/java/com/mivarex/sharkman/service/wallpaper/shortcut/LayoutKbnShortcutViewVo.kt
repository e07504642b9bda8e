/*
 * Observable, parcelable value object holding a name and a numeric status code. Bindable getters
 * derive labels, dialog texts, an icon and per-status selection flags from that code. Most text
 * getters go through statusList, which maps the status to three strings at fixed indexes: display
 * text, dialog message and an event identifier. Every getter recomputes on each call. Only name
 * and status are written to a Parcel, in that order, and Creator reads them back in the same
 * order.
 */
package com.mivarex.sharkman.service.wallpaper.shortcut

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.sharkman.unity.R
import com.blankj.utilcode.util.StringUtils

data class LayoutKbnShortcutViewVo(val name: String = "", var status: Int = 0) : BaseObservable(), Parcelable {

    companion object {

        /**
         * Exposes CREATOR as a static field, which is how Parcelable finds its creator.
         */
        @JvmField
        val CREATOR = Creator()

        /**
         * The known codes are 1 to 5. Any other value gives empty strings from statusList and the
         * online icon from statusIcon.
         */
        const val KBN_STATUS_ONLINE = 1 /* 在线 */
        const val KBN_STATUS_BUSY = 2  /* 忙碌 */
        const val KBN_STATUS_PLEASE_INTERRUPT = 3  /* 勿扰 */
        const val KBN_STATUS_STEALTH = 4  /* 隐身 */
        const val KBN_STATUS_HEADSET = 5  /* 耳机 */
        const val INDEX_STATUS_TEXT = 0
        const val INDEX_DIALOG_MESSAGE_TEXT = 1
        const val INDEX_CLICK_EVENT_TEXT = 2
    }

    /**
     * Builds a new list on every call. For example, status 2 gives the busy text, the busy dialog
     * message and "busy". Status 1 sets no dialog resource, so its message is the empty
     * dialogContentText. Status 0 gives three empty strings.
     */
    val statusList: List<String>
        get() {
            var dialogContentText = ""
            var statusTextResId: Int = -1
            var dialogMessageResId: Int = -1
            var clickEventStatus: String = ""
            when (status) {
                KBN_STATUS_PLEASE_INTERRUPT ->
                    // dnd
                    {
                        statusTextResId = R.string.status_please_interrupt
                        dialogMessageResId = R.string.status_change_dialog_message_please_interrupt
                        clickEventStatus = "dnd"
                    }
                KBN_STATUS_BUSY ->
                    // busy
                    {
                        statusTextResId = R.string.status_busy
                        dialogMessageResId = R.string.status_change_dialog_message_busy
                        clickEventStatus = "busy"
                    }
                KBN_STATUS_STEALTH ->
                    // invisiable
                    {
                        statusTextResId = R.string.status_stealth
                        dialogMessageResId = R.string.status_change_dialog_message_stealth
                        clickEventStatus = "invisiable"
                    }
                KBN_STATUS_HEADSET ->
                    // earphone_only
                    {
                        statusTextResId = R.string.shortcut_head_title
                        dialogMessageResId = R.string.status_change_dialog_message_headset
                        clickEventStatus = "earphone_only"
                    }
                KBN_STATUS_ONLINE ->
                    // sharkman_online
                    {
                        statusTextResId = R.string.status_online
                        clickEventStatus = "sharkman_online"
                    }
                else ->
                    {
                    }
            }

            // -1 marks that no resource was chosen, so the text falls back to an empty value.
            val statusText = if (statusTextResId == -1) "" else StringUtils.getString(statusTextResId)
            val dialogMessage = if (dialogMessageResId == -1) dialogContentText else StringUtils.getString(dialogMessageResId)
            val dataList = ArrayList<String>()
            // Inserting at index 0, then 1, then 2 into an empty list only works because the INDEX
            // constants are 0, 1 and 2 in that order. Any other order would throw
            // IndexOutOfBoundsException.
            dataList.add(INDEX_STATUS_TEXT, statusText)
            dataList.add(INDEX_DIALOG_MESSAGE_TEXT, dialogMessage)
            dataList.add(INDEX_CLICK_EVENT_TEXT, clickEventStatus)
            return dataList
        }

    /**
     * Each flag is true for exactly one status code. No flag exists for the headset status.
     */
    val onlineContentSelect: Boolean
        @Bindable
        get() {
            return status == KBN_STATUS_ONLINE
        }

    val busyContentSelect: Boolean
        @Bindable
        get() {
            return status == KBN_STATUS_BUSY
        }

    val pleaseInterruptContentSelect: Boolean
        @Bindable
        get()  {
            return status == KBN_STATUS_PLEASE_INTERRUPT
        }

    val stealthContentSelect: Boolean
        @Bindable
        get() {
            return status == KBN_STATUS_STEALTH
        }

    /**
     * Unknown codes, such as 0, fall back to the online icon.
     */
    val statusIcon: Int
        @DrawableRes
        get() {
            when (status) {
                KBN_STATUS_ONLINE -> return R.drawable.ic_status_online
                KBN_STATUS_BUSY -> return R.drawable.ic_status_busy
                KBN_STATUS_PLEASE_INTERRUPT -> return R.drawable.ic_status_please_interrupt
                KBN_STATUS_STEALTH -> return R.drawable.ic_status_stealth
                KBN_STATUS_HEADSET -> return R.drawable.ic_status_headset
            }
            return R.drawable.ic_status_online
        }
    val statusText: String
        @Bindable
        get() {
            val dataList = statusList
            return dataList[INDEX_STATUS_TEXT]
        }

    /**
     * Joins the status text and the name with a hyphen. With an unknown status, the result is "-"
     * followed by the name.
     */
    val statusMessageText: String
        @Bindable
        get() {
            val statusText = statusText
            return "$statusText-$name"
        }

    /**
     * The status text is passed as the format argument of the dialog title string.
     */
    val statusChangeDialogTitle: String
        @Bindable
        get() {
            val statusText = statusText
            return StringUtils.getString(R.string.toast_status_change_dialog_title, statusText)
        }

    val statusChangeDialogMessage: String
        @Bindable
        get() {
            val dataList = statusList
            return dataList[INDEX_DIALOG_MESSAGE_TEXT]
        }

    val clickEventStatus: String
        get() {
            val dataList = statusList
            return dataList[INDEX_CLICK_EVENT_TEXT]
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(status)
    }

    class Creator : Parcelable.Creator<LayoutKbnShortcutViewVo> {
        override fun createFromParcel(parcel: Parcel): LayoutKbnShortcutViewVo {
            // Reads the string and then the int, matching writeToParcel. A null string from the
            // parcel makes the cast throw.
            return LayoutKbnShortcutViewVo(
                parcel.readString() as String,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LayoutKbnShortcutViewVo?> {
            return arrayOfNulls(size)
        }
    }
}
