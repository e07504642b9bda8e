// Stand-in for the Tencent COS SDK's CosXmlClientException: a failure on this side (bad argument, file I/O).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public static final int BAD_ARGUMENT = 1;
    public static final int IO_ERROR = 2;

    public final int errorCode;

    public CosXmlClientException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
