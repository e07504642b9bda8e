package com.mivarex.sharkman.datasource.network.http

import okhttp3.HttpUrl

/**
 * The one setting that points the app's servers at another host: the system property
 * "sharkman.server", e.g. "http://127.0.0.1:8080". It is read where each Retrofit instance is
 * built (and for the holiday URL on each call). Unset, every address stays as the code has it.
 */
object ServerUrl {
    const val PROPERTY = "sharkman.server"

    /**
     * url with scheme, host and port taken from the setting; its path and query are kept.
     */
    fun of(url: String): String {
        val server = System.getProperty(PROPERTY)?.let { HttpUrl.parse(it) } ?: return url
        return HttpUrl.get(url).newBuilder()
            .scheme(server.scheme())
            .host(server.host())
            .port(server.port())
            .build()
            .toString()
    }
}
