// Stand-in for the Tencent COS SDK's COSXMLUploadTask: copies a local file into the store.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;

public class COSXMLUploadTask extends COSXMLTask {
    private final String srcPath;

    COSXMLUploadTask(CosXmlSimpleService service, String bucket, String cosPath, String srcPath) {
        super(service, bucket, cosPath);
        this.srcPath = srcPath;
    }

    @Override
    File source() throws CosXmlClientException {
        File file = new File(srcPath);
        if (!file.isFile()) {
            throw new CosXmlClientException(CosXmlClientException.BAD_ARGUMENT, "no such file: " + srcPath, null);
        }
        return file;
    }

    @Override
    File target() throws CosXmlClientException {
        return service.objectFile(bucket, cosPath);
    }

    @Override
    CosXmlResult result(File target) {
        // Only accessUrl is filled, with the local copy's path, where the SDK's result gives the
        // object's web address.
        COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
        result.accessUrl = "file://" + target.getAbsolutePath();
        return result;
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        /** A file:// URL of the stored copy. */
        public String accessUrl;
    }
}
