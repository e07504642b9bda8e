/*
 * Creates a new Handler on the main thread's looper on every call.
 */
package com.mivarex.sharkman.homepage

import android.os.Handler
import android.os.Looper

internal object UnloginTipHandlerProvider: () -> Handler{

    override operator fun invoke() = Handler(Looper.getMainLooper())

}
