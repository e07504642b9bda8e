/*
 * Callbacks a download reports through: start, byte progress, the finished file, failure and
 * pause.
 */
package com.mivarex.sharkman.upgrade

import java.io.File

interface DownloadListener {
    fun onDownloadStart();

    fun onProgress(read: Long, total: Long);

    fun onSuccess(file: File);

    fun onError();

    fun onDownloadPause();
}
