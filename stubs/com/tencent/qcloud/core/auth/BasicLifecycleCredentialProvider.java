// Stand-in for the Tencent Cloud SDK's BasicLifecycleCredentialProvider: subclasses supply the credentials.
package com.tencent.qcloud.core.auth;

public abstract class BasicLifecycleCredentialProvider {

    protected abstract QCloudLifecycleCredentials fetchNewCredentials();

    /** Fetches anew on every call. */
    public QCloudLifecycleCredentials getCredentials() {
        return fetchNewCredentials();
    }
}
