// Stand-in for the Tencent COS SDK's COSXMLDownloadTask: copies an object out of the store.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;

public class COSXMLDownloadTask extends COSXMLTask {
    private final File saveFile;

    COSXMLDownloadTask(CosXmlSimpleService service, String bucket, String cosPath, String saveDir, String saveName) {
        super(service, bucket, cosPath);
        saveFile = new File(saveDir, saveName);
    }

    @Override
    File source() throws CosXmlClientException, CosXmlServiceException {
        File file = service.objectFile(bucket, cosPath);
        if (!file.isFile()) {
            throw new CosXmlServiceException("Not Found", "NoSuchKey", "The specified key does not exist.");
        }
        return file;
    }

    @Override
    File target() {
        return saveFile;
    }

    /**
     * The target is ignored and a bare CosXmlResult is returned, where the SDK gives a download
     * result of its own type.
     */
    @Override
    CosXmlResult result(File target) {
        return new CosXmlResult();
    }
}
