/*
 * Holds options for the OAuth API, filled through the nested Builder's chained setters and handed
 * back by build(). Booleans that are never set stay false, and the authorize activity defaults to
 * AuthWebActivity.
 */
package com.mivarex.bsaccount.oauthsdk.model;

import android.content.Context;

import com.mivarex.bsaccount.oauthsdk.web.AuthWebActivity;
import com.mivarex.bsaccount.oauthsdk.web.AuthWebActivityBase;

public class BSApiConfig {
    public Context context;

    public String appId;

    public boolean checkSig;

    public boolean forceWeb;

    public boolean keepCookies;

    public PlatformModel platformModel;

    private final Class<? extends AuthWebActivityBase> DEFAULT_AUTHORIZE_ACTIVITY_CLASS = AuthWebActivity.class;
    /**
     * setAuthWebActivityClazz can replace this default with another AuthWebActivityBase subclass.
     */
    public Class<? extends AuthWebActivityBase> authorizeActivityClazz = AuthWebActivity.class;


    public static class Builder {
        /**
         * Created in the constructor. Each setter writes straight into it and returns the builder
         * for chaining.
         */
        private BSApiConfig config;

        public Builder() {
            config = new BSApiConfig();
        }

        public Builder setContext(Context context) {
            config.context = context;
            return this;
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setCheckSig(boolean checkSig) {
            config.checkSig = checkSig;
            return this;
        }

        public Builder setForceWeb(boolean forceWeb) {
            config.forceWeb = forceWeb;
            return this;
        }

        public Builder setAuthWebActivityClazz(Class<? extends AuthWebActivityBase> activityClazz) {
            config.authorizeActivityClazz = activityClazz;
            return this;
        }

        public Builder setKeepCookies(boolean keepCookies) {
            config.keepCookies = keepCookies;
            return this;
        }

        public Builder setPlatformModel(PlatformModel platformModel) {
            config.platformModel = platformModel;
            return this;
        }

        /**
         * Returns the same instance the setters change, so a setter called after build still
         * alters the returned config.
         */
        public BSApiConfig build() {
            return config;
        }
    }
}
