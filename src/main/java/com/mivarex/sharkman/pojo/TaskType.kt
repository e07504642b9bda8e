/*
 * Integer codes that name kinds of task, held as compile-time constants in a companion object so
 * they can be used in when branches and comparisons.
 */
package com.mivarex.sharkman.pojo

class TaskType {
    companion object {
        const val TASK_TYPE_DOWNLOAD = 1
        const val TASK_TYPE_TOYBOX_PLUGIN = 2
        const val TASK_TYPE_OPEN_KBN = 3
        const val TASK_TYPE_OPEN_CHARGIN = 4
        const val TASK_TYPE_OPEN_CLOCK = 5
        const val TASK_TYPE_CUMULATIVE_MINUTES = 6
        const val TASK_TYPE_CUMULATIVE_DAYS = 7
        const val TASK_TYPE_CONTINUOUS_DAYS = 8
        const val TASK_TYPE_GET_BACK = 9
        const val TASK_TYPE_GET = 10
        const val TASK_TYPE_SIGNIN_DAYS = 11
        const val TASK_TYPE_LIKE_DAYS = 12
        const val TASK_TYPE_LIKE_COUNTS = 13
        const val TASK_TYPE_EXCHANGE_COUNTS = 14
        const val TASK_TYPE_SHARED_COUNTS = 15
        const val TASK_TYPE_LOGIN_DAYS = 16
        const val TASK_TYPE_INTERACTIVE_DAYS = 17
        const val TASK_TYPE_INTERACTIVE_COUNTS = 18
        const val TASK_TYPE_PHOTO_SHARE_DAYS = 19
        const val TASK_TYPE_VIEW_SHOP_DAYS = 20
        const val TASK_TYPE_FEED_DAYS = 21
        /**
         * Codes 22 and 24 are not defined, so the values are not contiguous, and any lookup by
         * range or array index would meet gaps.
         */
        const val TASK_TYPE_VIEW_RANKS = 23
        const val TASK_TYPE_VIEW_MOMENT = 25
    }
}
