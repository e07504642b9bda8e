/*
 * Room type converters that store structured values as JSON text and rebuild them when rows are
 * read. Reading uses the serializer from JunkUtil.getSGson(). If parsing throws or yields null,
 * the reader returns a new default object or an empty list, so a malformed column never fails the
 * query. Writing uses GsonUtils.toJson, except fromArrayList, which uses the same JunkUtil
 * serializer as reading.
 */
package com.mivarex.sharkman.datasource.database

import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.datasource.protocol.CurrencyInfo
import com.mivarex.sharkman.datasource.protocol.ResourceInfoDto
import com.mivarex.sharkman.datasource.protocol.VideoInfo
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

class TypeConverter {
    @androidx.room.TypeConverter
    fun toCurrencyInfo(value: String?): CurrencyInfo {
        return try {
            // The anonymous TypeToken subclass keeps the generic type at runtime, which erasure
            // would otherwise lose.
            JunkUtil.getSGson().fromJson<CurrencyInfo>(value, object : TypeToken<CurrencyInfo>() {}.type)
        } catch (e: Exception) {
            // The exception is swallowed and turned into null, so the elvis below supplies the
            // default for both failures and null results.
            null
        } ?: CurrencyInfo()
    }

    @androidx.room.TypeConverter
    fun fromCurrencyInfo(value: CurrencyInfo?): String {
        return GsonUtils.toJson(value)
    }

    @androidx.room.TypeConverter
    fun toCurrencyInfoList(jsonStr: String?): java.util.ArrayList<CurrencyInfo> {
        return try {
            JunkUtil.getSGson().fromJson<java.util.ArrayList<CurrencyInfo>>(
                jsonStr,
                object : TypeToken<java.util.ArrayList<CurrencyInfo>>() {}.type
            )
        } catch (e: Exception) {
            null
        } ?: ArrayList()
    }

    @androidx.room.TypeConverter
    fun fromCurrencyInfoList(list: ArrayList<CurrencyInfo>?) =
        GsonUtils.toJson(list).orEmpty()

    @androidx.room.TypeConverter
    fun toVideoInfo(video: String?): VideoInfo {
        return try {
            JunkUtil.getSGson().fromJson<VideoInfo>(video, object : TypeToken<VideoInfo>() {}.type)
        } catch (e: Exception) {
            null
        } ?: VideoInfo()
    }

    @androidx.room.TypeConverter
    fun fromVideoInfo(videoInfo: VideoInfo?) = GsonUtils.toJson(videoInfo).orEmpty()

    @androidx.room.TypeConverter
    fun toArrayList(jsonStr: String?): ArrayList<String> {
        return try {
            JunkUtil.getSGson().fromJson<java.util.ArrayList<String>>(
                jsonStr,
                object : TypeToken<java.util.ArrayList<String>>() {}.type
            )
        } catch (e: Exception) {
            null
        } ?: ArrayList()
    }

    @androidx.room.TypeConverter
    fun toResourceInfo(resourceInfo: String?): List<ResourceInfoDto.ResourceInfo> {
        return try {
            JunkUtil.getSGson().fromJson<List<ResourceInfoDto.ResourceInfo>>(resourceInfo,
                object : TypeToken<List<ResourceInfoDto.ResourceInfo>>() {}.type)
        } catch (e: Exception) {
            null
        } ?: ArrayList()
    }

    @androidx.room.TypeConverter
    fun fromResourceInfo(resourceInfoList: List<ResourceInfoDto.ResourceInfo>?) =
        GsonUtils.toJson(resourceInfoList).orEmpty()

    @androidx.room.TypeConverter
    fun fromArrayList(jsonArray: ArrayList<String>?) = jsonArray?.let { JunkUtil.getSGson().toJson(it) }.orEmpty()

}
