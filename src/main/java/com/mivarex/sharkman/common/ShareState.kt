/*
 * Lists share and upload progress states, client-side failure kinds and server result codes, each
 * paired with an integer code. The constants up to LOCAL_TIME_ERROR carry negative codes for local
 * states or positive codes such as 500 and 1101 to 3010. match turns a raw integer back into a
 * constant. RespThrowable uses these constants as the state of its errors.
 */
package com.mivarex.sharkman.common

/**
 * code is a var, so match compares against whatever value each constant holds at call time.
 */
enum class ShareState(var code: Int) {

    /**
     * 未知错误
     */
    UNKNOWN_ERROR(-999),

    /**
     * 上传准备
     */
    SHARE_PREPARE(-1000),

    /**
     * 处理中
     */
    SHARE_PROCESSING(-1001),

    /**
     * 上传中
     */
    UPLOADING(-1002),

    /**
     * 上传完成
     */
    UPLOADED(-1003),

    /**
     * 分享失败
     */
    FAILED(-1004),

    /**
     * 分享完成
     */
    COMPLETE(-1005),

    /**
     * 描述更新中
     */
    UPDATING_DESC(-1006),

    /**
     * 描述更新完成
     */
    UPDATED_DESC(-1007),
    /**
     * 上传失败
     */
    UPLOAD_FAIL(-2006),

    /**
     * 授权失败
     */
    OAUTH_FAIL(-2007),

    /**
     * 授权取消
     */
    OAUTH_CANCEL(-2008),

    /**
     * 解析失败
     */
    PARSE_ERROR(-2009),

    /**
     * 网络异常
     */
    NETWORK_ERROR(-2010),

    /**
     * HTTP请求失败
     */
    HTTP_ERROR(-2011),

    /**
     * SSL异常
     */
    SSL_ERROR(-2012),

    /**
     * 标题更新失败
     */
    UPDATE_TITLE_FAIL(-2013),

    /**
     * 交易请求结果未知
     */
    TRADE_ORDER_STATUS_UNKNOWN(-111),

    /**
     * 服务器错误
     */
    INTERNAL_SERVER_ERROR(500),

    /**
     * Multipart数据,个参数单独不存在JSON解析失败
     */
    BODY_ERROR_NOT_JSON(1101),

    /**
     * 参数格式错误
     */
    PARAMS_FORMAT_ERROR(1102),

    /**
     * 签名认证错误
     */
    SIGN_ERROR(1103),


    /**
     * 无效的appId
     */
    APP_INVALID(1105),

    /**
     * 未登陆
     */
    NO_LOGIN(3002),

    /**
     * 登陆unionId非法
     */
    ILLEGAL_UNIONID(1112),

    /**
     * 记录不存在
     */
    RECORD_NOT_FOUND(1113),

    /**
     * 无效令牌
     */
    INVALID_TOKEN(2111),

    /**
     * 空间不足
     */
    SPACE_NOT_ENOUGH(3001),

    /**
     * 本地时间同步异常
     */
    LOCAL_TIME_ERROR(3010);

    companion object {
        /**
         * Scans values() in declaration order and returns the first constant whose code equals the
         * argument; every code in this list is distinct, so at most one can match.
         */
        fun match(code: Int): ShareState {
            values().forEach {
                if (it.code == code) {
                    return it
                }
            }

            // Any code not listed, for example 404, maps to UNKNOWN_ERROR rather than failing.
            return UNKNOWN_ERROR
        }
    }
}
