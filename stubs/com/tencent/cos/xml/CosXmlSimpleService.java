// Stand-in for the Tencent COS SDK's CosXmlSimpleService: a local folder in place of the cloud. Objects live
// in <root>/<bucket>/<key>, root = system property cos.local.root if set, else <context.filesDir>/cos.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

import java.io.File;
import java.io.IOException;

public class CosXmlSimpleService {
    private final Context context;
    private final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config) {
        this(context, config, null);
    }

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config,
                               BasicLifecycleCredentialProvider credentialProvider) {
        this.context = context;
        this.credentialProvider = credentialProvider;
    }

    /** Fetches credentials, as the SDK does before a transfer; the local store does not check them. */
    public void fetchCredentials() {
        if (credentialProvider != null) {
            credentialProvider.getCredentials();
        }
    }

    /** The local file for bucket/key; the key may not leave the bucket's folder. */
    public File objectFile(String bucket, String key) throws CosXmlClientException {
        String prop = System.getProperty("cos.local.root");
        File root = prop != null ? new File(prop) : new File(context.getFilesDir(), "cos");
        File file = new File(new File(root, bucket), key);
        try {
            String base = root.getCanonicalPath() + File.separator + bucket + File.separator;
            if (bucket.isEmpty() || !file.getCanonicalPath().startsWith(base)) {
                throw new CosXmlClientException(CosXmlClientException.BAD_ARGUMENT, "bad bucket or key: " + bucket + "/" + key, null);
            }
        } catch (IOException e) {
            throw new CosXmlClientException(CosXmlClientException.IO_ERROR, e.toString(), e);
        }
        return file;
    }

    /** Nothing is held open. */
    public void release() {
    }
}
