/*
 * Form body for every feedback request. RequestHelper turns it into Gson JSON both for the posted
 * body and as the text that gets signed, so field names and default values change the signature.
 * FileBean describes one media entry, with its type defaulting to pic.
 */
package com.mivarex.sharkman.datasource.network.bury

import com.mivarex.sharkman.common.util.JunkUtil
import com.google.gson.annotations.SerializedName

/**
 * Version falls back to an empty string when JunkUtil.VERSION_NAME is null, so the field is never
 * null in the JSON.
 */
class PostFormBean {
    //系统类别	android
    @SerializedName("OsType")
    var OsType: String = "android"
    //来源	bs
    @SerializedName("Channel")
    var Channel: String = "bs"
    //版本（app version）
    @SerializedName("Version")
    var Version: String = JunkUtil.VERSION_NAME ?: ""
    //app名称	SharkMan
    @SerializedName("AppName")
    var AppName: String = "SharkMan"
    //问题类别
    @SerializedName("ReportType")
    var ReportType: String = "suggestion"
    //问题描述
    @SerializedName("ReportDesc")
    var ReportDesc: String = ""
    //媒体文件上传json格式
    @SerializedName("MediaJson")
    var MediaJson: String = ""
    //联系qq
    @SerializedName("UserQq")
    var UserQq: String = ""
    //联系电话
    @SerializedName("UserPhone")
    var UserPhone: String = ""


    // 媒体文件条目
    class FileBean{
        //类型
        @SerializedName("type")
        var type: String = "pic"
        //地址
        @SerializedName("url")
        var url: String = ""
    }
}
