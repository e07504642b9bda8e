package com.mivarex.sharkman.weight.functionlist

import android.os.Build

/**
 * Device product names; only the KSA product supports the morning clock.
 */
object XDevices {
    const val PRODUCT_KSA = "ksa"

    fun getProduct(): String = Build.PRODUCT
}
