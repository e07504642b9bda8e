/*
 * Request body with a resource status filter, plus constants for its values.
 */
package com.mivarex.sharkman.datasource.protocol

sealed class ResourceCommonRequestDto {

    /**
     * The default of -1 equals ALL_RESOURCE, and with no SerializedName the key is status.
     */
    data class Request(
        val status: Int = -1
    ) : ResourceCommonRequestDto()

    companion object {
        const val ALL_RESOURCE = -1
        const val UNLOCK_RESOURCE = 1
    }
}
