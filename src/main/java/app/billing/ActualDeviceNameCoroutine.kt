/*
 * Emits null as the only value of the calling LiveData scope.
 */
package app.billing

import androidx.lifecycle.LiveDataScope

suspend fun LiveDataScope<String?>.ActualDeviceNameCoroutine() {
    emit(null)
}
