/*
 * Watches task-report responses and keeps all of SimpleObserver's default handling.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.protocol.ReportTaskDayTypeDto

class ReportTaskByEventObserver
        : SimpleObserver<ReportTaskDayTypeDto.Response>()
