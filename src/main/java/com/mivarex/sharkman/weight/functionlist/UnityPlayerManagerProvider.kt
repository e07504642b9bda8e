/*
 * Lambda returning UnityPlayerManager.instance, read at call time rather than at load time.
 */
package com.mivarex.sharkman.weight.functionlist

import com.mivarex.sharkman.manager.UnityPlayerManager

val UnityPlayerManagerProvider = {
    UnityPlayerManager.instance
}
