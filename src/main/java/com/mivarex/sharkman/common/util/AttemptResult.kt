/*
 * Carries a value or a captured Throwable, and then chains steps that stop at the first error and
 * capture anything a step throws.
 */
package com.mivarex.sharkman.common.util

data class AttemptResult<T>(val value: T, val error: Throwable?) {
    val isError: Boolean
        get() = error != null

    val hasValue: Boolean
        get() = error == null

    fun <R> then(f: (T) -> R): AttemptResult<R> {
        @Suppress("UNCHECKED_CAST")
        return if (isError) {
            this as AttemptResult<R>
        } else {
            var resValue: R? = null
            var error: Throwable? = null
            try {
                resValue = f(value)
            } catch (e: Throwable) {
                error = e
            }
            // On failure the value holds null cast to R, so read value only when hasValue is true.
            return AttemptResult<R>(resValue as R, error)
        }
    }
}
