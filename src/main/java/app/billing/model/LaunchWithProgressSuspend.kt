package app.billing.model

import kotlinx.coroutines.CoroutineScope

internal class LaunchWithProgressSuspend(
    private val countingBooleanMutableLiveData: CountingBooleanLiveData,
    private val block: suspend CoroutineScope.() -> Unit
) {
    // Keeps the progress counter raised for as long as the block runs.
    suspend fun run(scope: CoroutineScope) {
        try {
            countingBooleanMutableLiveData.loadingStarted()
            scope.block()
        } finally {
            // Runs on normal exit, exception or cancellation, so the counter returns to its
            // earlier value.
            countingBooleanMutableLiveData.loadingFinished()
        }
    }
}
