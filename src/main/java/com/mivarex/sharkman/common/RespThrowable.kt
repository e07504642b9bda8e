/*
 * Turns any Throwable from network, JSON parsing, cloud upload or account code into one of three
 * RespThrowable subtypes, so callers get a closed set of error shapes. handleException tests the
 * input against a fixed chain of types, and the first match wins. HTTP failures become
 * ServerException with the status code and a fixed message per status. Parse, connection, SSL,
 * cancel and upload failures become CommonException or SharkApiException tagged with a ShareState.
 * The observer base classes in this package call handleException from their onError before passing
 * the result on.
 */
package com.mivarex.sharkman.common

import android.accounts.OperationCanceledException
import com.blankj.utilcode.util.StringUtils
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import javax.net.ssl.SSLHandshakeException
import okhttp3.internal.http2.ConnectionShutdownException
import org.json.JSONException
import retrofit2.HttpException

/**
 * Sealed, so a when over a RespThrowable can cover CommonException, SharkApiException and
 * ServerException with no else branch.
 */
sealed class RespThrowable : Throwable() {

    /**
     * Keeps the original throwable as a required field; state defaults to FAILED when not given.
     */
    data class CommonException(
        var state: ShareState = ShareState.FAILED,
        override var message: String? = null,
        var throwable: Throwable
    ) : RespThrowable()

    /**
     * Holds only a state and a message, with no cause attached, so the original stack is lost once
     * an error is mapped here.
     */
    class SharkApiException(
        var state: ShareState = ShareState.FAILED,
        override var message: String? = null
    ) :
        RespThrowable()

    /**
     * code holds the HTTP status taken from retrofit's HttpException, not a ShareState code.
     */
    data class ServerException(
        var code: Int,
        override var message: String? = null,
        var throwable: Throwable
    ) : RespThrowable()

    companion object {
        /**
         * Prints the stack trace on every call, so calling it twice for one error prints the trace
         * twice.
         */
        fun handleException(e: Throwable): RespThrowable {
            var throwable: RespThrowable
            e.printStackTrace()

            // An already converted RespThrowable comes back as the same object, which lets
            // upstream code raise SharkApiException with a chosen state and have it survive.
            throwable = if (e is RespThrowable) {
                e
            } else if (e is HttpException) {
                // Example: a 404 response yields ServerException(code = 404, message = the
                // NOT_FOUND text, throwable = e).
                var exception = ServerException(e.code(), throwable = e)
                when (e.code()) {
                    UNAUTHORIZED -> {
                        exception.message = "访问未授权"
                    }
                    FORBIDDEN -> {
                        exception.message = "访问拒绝"
                    }
                    NOT_FOUND -> {
                        exception.message = "无此服务"
                    }
                    REQUEST_TIMEOUT -> {
                        exception.message = "请求超时"
                    }
                    GATEWAY_TIMEOUT -> {
                        exception.message = "访问网关超时"
                    }
                    INTERNAL_SERVER_ERROR -> {
                        exception.message = "服务器异常"
                    }
                    BAD_GATEWAY -> {
                        exception.message = "网关异常"
                    }
                    SERVICE_UNAVAILABLE -> {
                        exception.message = "访问服务器失败"
                    }
                    else -> {
                        // Any status not listed above, such as 400 or 429, falls back to this
                        // generic network message.
                        exception.message = "网络错误"
                    }
                }
                exception
            } else if (e is JsonParseException) {
                // Both JSON exception kinds map to PARSE_ERROR with a null message, so the
                // observers' default onError logs the error but shows no toast.
                CommonException(ShareState.PARSE_ERROR, throwable = e)
            } else if (e is JSONException) {
                CommonException(ShareState.PARSE_ERROR, throwable = e)
            } else if (e is MalformedJsonException) {
                SharkApiException(
                    ShareState.PARSE_ERROR,
                    StringUtils.getString(R.string.network_erro_please_try_agin)
                )
            } else if (e is ConnectException) {
                SharkApiException(
                    ShareState.NETWORK_ERROR,
                    message = StringUtils.getString(R.string.network_erro_please_try_agin)
                )
            } else if (e is UnknownHostException) {
                CommonException(
                    ShareState.NETWORK_ERROR,
                    message = StringUtils.getString(R.string.network_erro_please_try_agin),
                    throwable = e
                )
            } else if (e is UnknownServiceException) {
                CommonException(
                    ShareState.NETWORK_ERROR,
                    message = StringUtils.getString(R.string.network_erro_please_try_agin),
                    throwable = e
                )
            } else if (e is SocketTimeoutException) {
                // The empty message makes the observers skip the toast for socket timeouts; the
                // same holds for ConnectionShutdownException below.
                SharkApiException(
                    ShareState.NETWORK_ERROR,
                    message = ""
                )
            } else if (e is SSLHandshakeException) {
                CommonException(
                    ShareState.SSL_ERROR,
                    message = StringUtils.getString(R.string.network_erro_please_try_agin),
                    throwable = e
                )
            } else if (e is OperationCanceledException) {
                SharkApiException(
                    ShareState.OAUTH_CANCEL, "取消授权"
                )
            } else if (e is CosXmlClientException) {
                // The COS client exception supplies its text through message, while the service
                // exception below uses errorMessage.
                SharkApiException(ShareState.UPLOAD_FAIL, message = e.message)
            } else if (e is CosXmlServiceException) {
                SharkApiException(ShareState.UPLOAD_FAIL, message = e.errorMessage)
            } else if (e is ConnectionShutdownException) {
                SharkApiException(
                    ShareState.NETWORK_ERROR,
                    message = ""
                )
            } else {
                // Reached for every type not matched above, including plain runtime exceptions
                // thrown inside the stream.
                SharkApiException(ShareState.UNKNOWN_ERROR, "未知错误")
            }

            return throwable
        }

        /**
         * 交易请求结果未知
         */
        private const val TRADE_ORDER_STATUS_UNKNOWN = -111

        /**
         * 超时
         */
        private const val REQUEST_TIMEOUT = 408

        /**
         * 服务不可用
         */
        private const val SERVICE_UNAVAILABLE = 503

        /**
         * 超时
         */
        private const val GATEWAY_TIMEOUT = 504

        /**
         * 网关错误
         */
        private const val BAD_GATEWAY = 502

        /**
         * 服务器错误
         */
        private const val INTERNAL_SERVER_ERROR = 500

        /**
         * 未授权
         */
        private const val UNAUTHORIZED = 401

        /**
         * 拒绝执行
         */
        private const val FORBIDDEN = 403

        /**
         * 无此服务
         */
        private const val NOT_FOUND = 404
    }
}
