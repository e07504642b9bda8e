// Stand-in for the Tencent COS SDK's CosXmlServiceConfig: records the settings; the local store needs none.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    /**
     * Only stored; unlike the SDK, the local service never reads them.
     */
    public String region;
    public boolean https;
    public int socketTimeout;

    public static class Builder {
        private final CosXmlServiceConfig config = new CosXmlServiceConfig();

        public Builder setRegion(String region) {
            config.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            config.https = https;
            return this;
        }

        public Builder setSocketTimeout(int socketTimeout) {
            config.socketTimeout = socketTimeout;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return config;
        }
    }
}
