/*
 * Gson model holding a video's JSON fields as nullable strings.
 */
package com.mivarex.sharkman.datasource.protocol

import com.google.gson.annotations.SerializedName

/**
 * Defaults are empty strings, but an explicit JSON null still yields null.
 */
class VideoInfo (
    @SerializedName("url")  var url:String? =""  ,  //视频地址
    @SerializedName("cover")  var cover:String? =""   ,  //封面地址
    @SerializedName("duration")  var duration:String? =""  ,   //时长
    @SerializedName("video_desc")  var videoDesc:String? =""   , //视频描述
    @SerializedName("video_hash")  var videoMd5:String? =""   //视频的MD5
)
