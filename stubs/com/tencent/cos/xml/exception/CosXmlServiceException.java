// Stand-in for the Tencent COS SDK's CosXmlServiceException: a failure reported by the store (e.g. NoSuchKey).
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public final String httpMessage;
    public final String errorCode;
    public final String errorMessage;

    public CosXmlServiceException(String httpMessage, String errorCode, String errorMessage) {
        super(errorCode + ": " + errorMessage);
        this.httpMessage = httpMessage;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
