/*
 * Carries an environment code, an orientation and two fragment names as a Parcelable;
 * writeToParcel and createFromParcel must keep the same order (string, int, string, string), or
 * values land in the wrong fields.
 */
package com.mivarex.sharkman.pojo

import android.os.Parcel
import android.os.Parcelable

data class UnityFrgDo(val envCode: String, val orientation: Int
                      , val frgName: String, val simpleFrgName: String): Parcelable {
    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.run {
            writeString(envCode)
            writeInt(orientation)
            writeString(frgName)
            writeString(simpleFrgName)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnityFrgDo> {
        /**
         * Reads fields back in the order they were written; a null string in the parcel makes the
         * !! throw NullPointerException.
         */
        override fun createFromParcel(src: Parcel): UnityFrgDo = UnityFrgDo(src.readString()!!, src.readInt()
            , src.readString()!!, src.readString()!!)


        override fun newArray(size: Int): Array<UnityFrgDo?> {
            return arrayOfNulls(size)
        }

    }

}
