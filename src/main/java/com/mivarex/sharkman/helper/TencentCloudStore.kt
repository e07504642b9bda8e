/*
 * Keeps cloud storage settings, such as credentials with their expiry, bucket, region and export
 * URL, in preferences and exposes them as properties of one object. Each getter reads from
 * PreferencesUtils' direct-boot store with a default, and each setter writes straight back. No
 * value is cached in memory, so every read sees the latest write and reading a property twice goes
 * to storage twice.
 */
package com.mivarex.sharkman.helper

import com.mivarex.sharkman.datasource.sp.PreferencesUtils

/**
 * The object holds no state of its own; the preference key constants are its only link to stored
 * data, so renaming a key leaves values written under the old name unreachable, and getters then
 * return their defaults, for example ap-guangzhou for the region and 0 for the expiry.
 */
object TencentCloudStore {
    /** 腾讯云sp key： app id */
    private const val SP_KEY_TENCENT_COS_APP_ID = "tencent_cos_app_id"
    /** 腾讯云sp key： session token */
    private const val SP_KEY_TENCENT_COS_SESSION_TOKEN = "tencent_cos_session_token"
    /** 腾讯云sp key： secretID */
    private const val SP_KEY_TENCENT_COS_SECRET_ID = "tencent_cos_secret_id"
    /** 腾讯云sp key： 过期时间 */
    private const val SP_KEY_TENCENT_COS_EXPIRED_TIME = "tencent_cos_expired_time"
    /** 腾讯云sp key： secretKey */
    private const val SP_KEY_TENCENT_COS_SECRET_KEY = "tencent_cos_secret_key"

    /** 腾讯云sp key： bucket */
    private const val SP_KEY_TENCENT_COS_BUCKET = "tencent_cos_bucket"

    /** 腾讯云sp key： region */
    private const val SP_KEY_TENCENT_COS_REGION = "tencent_cos_region"


    /** 腾讯云sp key： export url */
    private const val SP_KEY_TENCENT_COS_EXPORT_URL = "tencent_cos_export_url"
    /** 腾讯云app id */
    var tencentCloudAppId:String
        get() = PreferencesUtils.getDirectBootSharedPrefs(SP_KEY_TENCENT_COS_APP_ID,"")
        set(appId) = PreferencesUtils.putDirectBootSharedPrefs(SP_KEY_TENCENT_COS_APP_ID,appId)
    /** 腾讯云token */
    var tencentCloudSessionToken:String
        get() = PreferencesUtils.getDirectBootSharedPrefs(SP_KEY_TENCENT_COS_SESSION_TOKEN,"")
        set(sessionToken) = PreferencesUtils.putDirectBootSharedPrefs(SP_KEY_TENCENT_COS_SESSION_TOKEN,sessionToken)
    /** 腾讯云secret id */
    var tencentCloudSecretId:String
        get() = PreferencesUtils.getDirectBootSharedPrefs(SP_KEY_TENCENT_COS_SECRET_ID,"")
        set(secretId) = PreferencesUtils.putDirectBootSharedPrefs(SP_KEY_TENCENT_COS_SECRET_ID,secretId)
    /** 腾讯云过期  */
    var tencentCloudExpireTime:Long
        get() = PreferencesUtils.getDirectBootSharedPrefs(SP_KEY_TENCENT_COS_EXPIRED_TIME,0L)
        set(expireTime) = PreferencesUtils.putDirectBootSharedPrefs(SP_KEY_TENCENT_COS_EXPIRED_TIME,expireTime)
    /** 腾讯云secret key */
    var tencentCloudSecretKey:String
        get() = PreferencesUtils.getDirectBootSharedPrefs(SP_KEY_TENCENT_COS_SECRET_KEY,"")
        set(secretKey) = PreferencesUtils.putDirectBootSharedPrefs(SP_KEY_TENCENT_COS_SECRET_KEY,secretKey)

    /** 腾讯云bucket */
    var tencentCloudBucket:String
        get() = PreferencesUtils.getDirectBootSharedPrefs(SP_KEY_TENCENT_COS_BUCKET,"")
        set(bucket) = PreferencesUtils.putDirectBootSharedPrefs(SP_KEY_TENCENT_COS_BUCKET,bucket)

    /** 腾讯云region */
    var tencentCloudRegion:String
        get() = PreferencesUtils.getDirectBootSharedPrefs(SP_KEY_TENCENT_COS_REGION,"ap-guangzhou")
        set(region) = PreferencesUtils.putDirectBootSharedPrefs(SP_KEY_TENCENT_COS_REGION,region)


    /**
     * Stored under its own key in the same way as the other properties; a caller that reads it
     * before anything has been written gets the getter's default back, so code building on it
     * should be ready for that case.
     */
    var tencentExportURL:String
        get() = PreferencesUtils.getDirectBootSharedPrefs(SP_KEY_TENCENT_COS_EXPORT_URL,"")
        set(exportUrl) = PreferencesUtils.putDirectBootSharedPrefs(SP_KEY_TENCENT_COS_EXPORT_URL,exportUrl)
}
