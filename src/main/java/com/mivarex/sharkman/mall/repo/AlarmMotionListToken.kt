/*
 * Gson type token that describes a List of AlarmMotionDo for generic deserialization.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.entity.AlarmMotionDo
import com.google.gson.reflect.TypeToken

internal class AlarmMotionListToken : TypeToken<List<AlarmMotionDo>>()
