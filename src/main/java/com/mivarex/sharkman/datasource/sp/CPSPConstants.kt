/*
 * Module-internal names for the preference content provider: its base URI, child URIs for create
 * and change events, method name strings and a result key.
 */
package com.mivarex.sharkman.datasource.sp

import android.net.Uri

internal object CPSPConstants {
    private const val AUTHORITY = "com.mivarex.sharkman.sp.provider"
    val CPSP_URI = Uri.parse("content://$AUTHORITY")
    val sContentCreate = Uri.withAppendedPath(CPSP_URI, "create")
    val sContentChanged = Uri.withAppendedPath(CPSP_URI, "changed")
    const val METHOD_QUERY_PID = "method_query_pid"
    const val METHOD_CONTAIN_KEY = "method_contain_key"
    const val METHOD_QUERY_VALUE = "method_query_value"
    const val METHOD_EDIT_VALUE = "method_edit"
    const val METHOD_QUERY_RUNNING_SERVICE = "method_query_running_service"
    const val KEY_INVOKE_RESULT = "key_invoke_result"
}
