/*
 * Base view model holding a generic Event state and a loading flag; Rx subscriptions added to
 * disposables are disposed when the view model is cleared.
 */
package app.billing.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.model.CountingBooleanLiveData
import app.billing.model.Event
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel<T> : ViewModel() {

    val disposables = CompositeDisposable()

    val loading = MutableLiveData(false)

    init {
        // Constructed but not kept.
        CountingBooleanLiveData()
    }

    val state = MutableLiveData<Event<T>>()

    override fun onCleared() {
        disposables.dispose()
    }
}
