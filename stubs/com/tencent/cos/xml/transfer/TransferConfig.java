// Stand-in for the Tencent COS SDK's TransferConfig: no settings are needed by the local store.
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
