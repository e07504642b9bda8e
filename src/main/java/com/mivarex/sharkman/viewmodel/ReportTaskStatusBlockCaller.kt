/*
 * Wraps an optional block so that invoking it does nothing when the block is null.
 */
package com.mivarex.sharkman.viewmodel

internal class ReportTaskStatusBlockCaller(private val block: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        block?.invoke()
    }
}
