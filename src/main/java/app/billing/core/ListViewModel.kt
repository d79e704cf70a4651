/*
 * Base for list view models: subclasses implement refresh and publish into the events mediator,
 * repository serves as a loading source, and subscriptions in disposables end when the view model
 * is cleared.
 */
package app.billing.core

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.model.CountingBooleanLiveData
import io.reactivex.disposables.CompositeDisposable

abstract class ListViewModel<T> : ViewModel() {

    val disposables = CompositeDisposable()

    val loading = MutableLiveData(false)

    val repository = CountingBooleanLiveData()

    val events = MediatorLiveData<T>()

    abstract fun refresh()

    override fun onCleared() {
        disposables.dispose()
    }
}
