// Stand-in for the Tencent COS SDK's TransferState: the stages of a transfer.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, PAUSED, COMPLETED, FAILED, CANCELED
}
