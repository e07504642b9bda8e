/*
 * Gson type token that describes a List of AlarmsUseDo for generic deserialization.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.entity.AlarmsUseDo
import com.google.gson.reflect.TypeToken

internal class AlarmsUseListToken : TypeToken<List<AlarmsUseDo>>()
