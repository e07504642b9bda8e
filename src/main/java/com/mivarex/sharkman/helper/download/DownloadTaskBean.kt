/*
 * Base for download tasks, holding the progress percent, current and total lengths, and the state
 * string the service updates.
 */
package com.mivarex.sharkman.helper.download

import android.os.Parcelable
import androidx.annotation.Keep

/**下载任务的基类*/
@Keep
abstract class DownloadTaskBean : Parcelable {
    var progress = 0
    var currentLength: Long = 0L
    var total: Long = 0L
    var downloadState: String = DownLoadState.DOWNLOAD_WAITING
}
