/*
 * Builds one SystemState from a loading counter and three repository streams. Each stream's
 * resource goes through update, which counts it into repository and then either applies that
 * stream's field change to the current state or records its error. refresh restarts the three
 * observations.
 */
package app.screens.system

import androidx.lifecycle.MutableLiveData
import app.billing.SystemRepository
import app.billing.core.ListViewModel
import app.billing.model.Event
import app.billing.model.Resource
import app.billing.util.handleResult
import app.dsm.api.DsManagerApi
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The system screen's model: merges status, info and UPS into one [SystemState]; restart and
 * shutdown report to [actionCompleted] or to the state's error.
 */
class SystemViewModel(private val systemRepository: SystemRepository) : ListViewModel<SystemState>() {

    val client: DsManagerApi = systemRepository.api

    val scheduler: Scheduler = AndroidSchedulers.mainThread()

    val actionCompleted = MutableLiveData<Event<Unit>>()

    init {
        // Seeded before the sources attach, since every update copies the current value and does
        // nothing while it is null.
        events.value = SystemState()
        events.addSource(repository) { events.value = events.value?.copy(loading = it) }
        events.addSource(systemRepository.systemStatus) { it.update { data -> copy(status = data) } }
        events.addSource(systemRepository.systemInfo) { it.update { data -> copy(info = data) } }
        events.addSource(systemRepository.ups) { it.update { data -> copy(ups = data) } }
        refresh()
    }

    /**
     * change is a SystemState extension, so each source names only its own field; an error keeps
     * the data already shown.
     */
    private fun <T> Resource<T>.update(change: SystemState.(T) -> SystemState) = handleResult(repository,
        { data -> events.value = events.value?.change(data) },
        { events.value = events.value?.copy(error = Event(it)) })

    override fun refresh() {
        disposables.clear()
        disposables.add(systemRepository.observeSystem())
        disposables.add(systemRepository.observeInfo())
        disposables.add(systemRepository.observeUps())
    }
}
