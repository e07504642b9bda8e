package com.mivarex.sharkman.datasource.network.http

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileDownloadService {
    /**
     * Streams the file at url (resolved against the base URL) from the byte range given, e.g.
     * "bytes=4096-".
     */
    @Streaming
    @GET
    fun download(@Header("Range") range: String, @Url url: String): Observable<ResponseBody>
}
