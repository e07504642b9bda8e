package com.mivarex.sharkman.datasource.network.http

import java.security.MessageDigest

object OtaUtil {
    /**
     * Lower-case hex SHA-1 of the UTF-8 text.
     */
    fun getSha1(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
