/*
 * Contract for starting a fragment from a given activity, keyed by envCode.
 */
package com.mivarex.sharkman.common.view

import android.app.Activity

interface UnityCommonHostStarter {
    fun startFragment(activity: Activity, envCode: String)
}
