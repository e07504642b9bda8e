// Stand-in for the Tencent COS SDK's TransferManager: starts local uploads and downloads (see CosXmlSimpleService).
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlSimpleService;

public class TransferManager {
    private final CosXmlSimpleService service;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        this.service = service;
    }

    /** Copies srcPath into the store as bucket/cosPath; uploadId (resuming a multipart upload) is not used. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        task.start();
        return task;
    }

    /** Copies bucket/cosPath out of the store to saveDir/saveName. */
    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String saveDir, String saveName) {
        COSXMLDownloadTask task = new COSXMLDownloadTask(service, bucket, cosPath, saveDir, saveName);
        task.start();
        return task;
    }
}
