// Stand-in for the Tencent Cloud SDK's QCloudLifecycleCredentials: credentials that expire.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
}
