// Stand-in for the analytics SDK's entry point: a single instance that sends and records nothing.
package com.syrator.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void registerSuperProperties(JSONObject properties) {
    }

    public void trackAppInstall() {
    }

    public void login(String loginId) {
    }

    public void logout() {
    }

    public void track(String eventName, JSONObject properties) {
    }
}
