/*
 * Suspends the calling coroutine and resumes it at once by throwing the given throwable, instead
 * of returning a value.
 */
@file:JvmName("KotlinExtensions")

package r

import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal suspend fun <T> suspendAndThrow(throwable: Throwable): T = suspendCoroutine { continuation ->
    continuation.resumeWithException(throwable)
}
