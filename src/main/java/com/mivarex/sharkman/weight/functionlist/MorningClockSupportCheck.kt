/*
 * Lambda that reads RomUtil.isMorningClockSupport again on every call.
 */
package com.mivarex.sharkman.weight.functionlist

import com.mivarex.sharkman.common.util.rom.RomUtil

val MorningClockSupportCheck = {
    RomUtil.isMorningClockSupport
}
