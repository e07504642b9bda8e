/*
 * Gson maps the JSON keys VoiceUrl and Duration onto these properties.
 */
package com.mivarex.sharkman.datasource.database.entity

import com.google.gson.annotations.SerializedName

data class AudioContentDo(
    @SerializedName("VoiceUrl")
    var voiceUrl: String,
    @SerializedName("Duration")
    var duration: Int
) {
}
