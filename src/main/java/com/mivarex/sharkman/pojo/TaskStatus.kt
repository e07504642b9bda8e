/*
 * Integer codes for task progress stages and reward kinds, kept as compile-time constants.
 */
package com.mivarex.sharkman.pojo

class TaskStatus {
    companion object {
        const val WAITING_FINISH = 1
        const val WAITING_RECEIVE = 2
        const val RECEIVED = 3
        const val DOWNLOADING = 40
        const val DOWNLOAD_PAUSE = 50
        const val REWARD_TYPE_TASK = 1
        const val REWARD_TYPE_CDK = 2
    }
}
