/*
 * Counts overlapping loads, so a single flag stays true until the last one ends. Start and finish
 * calls must come in pairs.
 */
package app.billing.model

import androidx.lifecycle.LiveData

/**
 * True while more loads have started than finished.
 */
class CountingBooleanLiveData : LiveData<Boolean>(false) {
    private var count = 0

    fun loadingStarted() {
        count++
        value = count > 0
    }

    fun loadingFinished() {
        count--
        value = count > 0
    }
}
