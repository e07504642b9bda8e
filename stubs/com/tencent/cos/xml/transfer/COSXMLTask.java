// Stand-in for the Tencent COS SDK's COSXMLTask: one transfer, done as a file copy on a background thread.
// Callbacks come on that thread; a result listener set after the end gets the outcome at once.
// Pause and cancel stop the copy (no onFail); resume starts it over.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class COSXMLTask {
    protected final CosXmlSimpleService service;
    protected final String bucket;
    protected final String cosPath;
    private volatile CosXmlProgressListener progressListener;
    private volatile TransferStateListener stateListener;
    private CosXmlResultListener resultListener;
    private volatile TransferState taskState = TransferState.WAITING;
    // bumped by every start, pause and cancel; a copy whose id is stale stops
    private volatile int runId;
    // the CosXmlResult or the exception, once finished
    private Object outcome;
    private boolean delivered;

    COSXMLTask(CosXmlSimpleService service, String bucket, String cosPath) {
        this.service = service;
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    abstract File source() throws CosXmlClientException, CosXmlServiceException;

    abstract File target() throws CosXmlClientException;

    abstract CosXmlResult result(File target);

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            resultListener = listener;
        }
        deliver();
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public TransferState getTaskState() {
        return taskState;
    }

    public void pause() {
        halt(TransferState.PAUSED);
    }

    public void cancel() {
        halt(TransferState.CANCELED);
    }

    public void resume() {
        if (taskState == TransferState.PAUSED) {
            start();
        }
    }

    void start() {
        final int id;
        synchronized (this) {
            id = ++runId;
        }
        new Thread(() -> run(id), "cos-local-transfer").start();
    }

    private void halt(TransferState state) {
        synchronized (this) {
            if (outcome != null || taskState == state || taskState == TransferState.CANCELED) {
                return;
            }
            runId++;
            taskState = state;
        }
        notifyState(state);
    }

    private void run(int id) {
        Object result;
        File tmp = null;
        try {
            // The credentials are fetched and dropped; nothing is signed, whereas the SDK signs
            // each request with them.
            service.fetchCredentials();
            File src = source();
            File dst = target();
            File dir = dst.getAbsoluteFile().getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            tmp = File.createTempFile("cos-" + dst.getName(), ".part", dir);
            synchronized (this) {
                if (id != runId) {
                    return;
                }
                taskState = TransferState.IN_PROGRESS;
            }
            notifyState(TransferState.IN_PROGRESS);
            long total = src.length();
            long done = 0;
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[64 * 1024];
                for (int n; (n = in.read(buf)) != -1; ) {
                    if (id != runId) {
                        return;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    CosXmlProgressListener listener = progressListener;
                    if (listener != null) {
                        listener.onProgress(done, total);
                    }
                }
            }
            synchronized (this) {
                if (id != runId) {
                    return;
                }
                if (!tmp.renameTo(dst)) {
                    throw new IOException("cannot write " + dst);
                }
            }
            result = result(dst);
        } catch (CosXmlClientException | CosXmlServiceException e) {
            result = e;
        } catch (Exception e) {
            result = new CosXmlClientException(CosXmlClientException.IO_ERROR, e.toString(), e);
        } finally {
            if (tmp != null) {
                tmp.delete();
            }
        }
        TransferState end = result instanceof CosXmlResult ? TransferState.COMPLETED : TransferState.FAILED;
        synchronized (this) {
            if (id != runId || outcome != null) {
                return;
            }
            outcome = result;
            taskState = end;
        }
        notifyState(end);
        deliver();
    }

    private void notifyState(TransferState state) {
        TransferStateListener listener = stateListener;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    private void deliver() {
        CosXmlResultListener listener;
        Object result;
        synchronized (this) {
            listener = resultListener;
            result = outcome;
            if (listener == null || result == null || delivered) {
                return;
            }
            delivered = true;
        }
        CosXmlRequest request = new CosXmlRequest(bucket, cosPath);
        if (result instanceof CosXmlResult) {
            listener.onSuccess(request, (CosXmlResult) result);
        } else {
            listener.onFail(request, result instanceof CosXmlClientException ? (CosXmlClientException) result : null,
                    result instanceof CosXmlServiceException ? (CosXmlServiceException) result : null);
        }
    }
}
