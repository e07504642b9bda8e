// Stand-in for the analytics SDK's start options: the builder calls are accepted and ignored.
package com.syrator.analytics.android.sdk;

public class SAConfigOptions {
    public SAConfigOptions(String serverUrl) {
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        return this;
    }

    public SAConfigOptions enableTrackPageLeave(boolean enable, boolean fragmentEnable) {
        return this;
    }

    public SAConfigOptions enableJavaScriptBridge(boolean enable) {
        return this;
    }

    public SAConfigOptions enableHeatMap(boolean enable) {
        return this;
    }

    public SAConfigOptions enableEncrypt(boolean enable) {
        return this;
    }

    public SAConfigOptions enableTrackAppCrash() {
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        return this;
    }
}
