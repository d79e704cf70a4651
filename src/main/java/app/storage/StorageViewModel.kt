/*
 * Keeps one StorageState in the inherited events MediatorLiveData and rebuilds it from four
 * sources: repository, loading, the repository's storageInfo and its usbStorage. Each observer
 * swaps in a copy of the current state with one or two fields changed. init must therefore set a
 * starting StorageState before adding sources, or every events.value?.copy would yield null and
 * drop the update. refresh starts the data streams, and their results reach the state only through
 * the LiveData those observers watch.
 */
package app.storage

import app.billing.StorageRepository
import app.billing.core.ListViewModel
import app.billing.model.Event
import app.billing.model.Resource
import app.billing.util.handleResult
import app.billing.util.observeLiveData
import app.billing.util.applyObservableSchedulers
import app.billing.util.toResourceObservable as toFlowableOnIo
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import sk.ixbevel.dsmanager.sdk.model.DsExternalUsbStorage
import sk.ixbevel.dsmanager.sdk.model.DsStorageInfo
import timber.log.Timber

class StorageViewModel(
    val storageRepository: StorageRepository
) : ListViewModel<StorageState>() {

    init {
        events.value = StorageState()

        events.addSource(
            repository,
            StorageStateObserver(0, events)
        )

        events.addSource(
            loading,
            StorageStateObserver(1, events)
        )

        events.addSource(
            storageRepository.storageInfo,
            StorageInfoObserver(events, this)
        )

        events.addSource(
            storageRepository.usbStorage,
            ExternalUsbObserver(events, this)
        )

        refresh()
    }

    override fun refresh() {
        // Clearing first drops the subscriptions of an earlier refresh, so calling refresh again
        // doesn't leave two streams writing the same LiveData.
        disposables.clear()
        disposables.add(
            storageRepository.observeStorage()
        )

        // Fetched USB storage is posted into storageRepository.usbStorage, which
        // ExternalUsbObserver turns into the state's externalStorage field.
        disposables.add(
                storageRepository.api.getExternalUsbStorage(true)
                    .toFlowableOnIo()
                    .applyObservableSchedulers().observeLiveData(
                storageRepository.usbStorage
            )
        )
    }

    /**
     * type picks the field the Boolean lands in: 0 sets loading and 1 sets blockingLoading. data
     * must be a Boolean or the cast throws.
     */
    class StorageStateObserver(
        private val type: Int,
        private val events: MediatorLiveData<StorageState>
    ) : Observer<Any?> {
        override fun onChanged(data: Any?) {
            when (type) {
                0 -> {
                    val loading = data as Boolean
                    Timber.d("--> loading")
                    events.value = events.value?.copy(loading = loading)
                }
                1 -> {
                    val loading = data as Boolean
                    Timber.d("--> action loading")
                    events.value = events.value?.copy(blockingLoading = loading)
                }
                else -> throw NullPointerException()
            }
        }
    }

    class StorageInfoObserver(
        private val events: MediatorLiveData<StorageState>,
        private val viewModel: StorageViewModel
    ) : Observer<Any?> {
        /**
         * handleResult gets a first block that stores the info, and a second that resets
         * storageInfo to an empty DsStorageInfo.Data and wraps the Throwable in an Event for
         * error.
         */
        override fun onChanged(data: Any?) {
            (data as Resource<DsStorageInfo.Data>).handleResult(
                viewModel.repository,
                { events.value = events.value?.copy(storageInfo = it) },
                { events.value = events.value?.copy(storageInfo = DsStorageInfo.Data(), error = Event(it)) }
            )
        }
    }

    class ExternalUsbObserver(
        private val events: MediatorLiveData<StorageState>,
        private val viewModel: StorageViewModel
    ) : Observer<Any?> {
        /**
         * Same pattern as StorageInfoObserver, applied to externalStorage.
         */
        override fun onChanged(data: Any?) {
            (data as Resource<DsExternalUsbStorage.Data>).handleResult(
                viewModel.repository,
                { events.value = events.value?.copy(externalStorage = it) },
                { events.value = events.value?.copy(externalStorage = DsExternalUsbStorage.Data(), error = Event(it)) }
            )
        }
    }
}

/**
 * Kotlin form of [StorageState.copy]: every value not named is kept.
 */
fun StorageState.copy(
    storageInfo: DsStorageInfo.Data? = this.storageInfo,
    externalStorage: DsExternalUsbStorage.Data? = this.externalStorage,
    loading: Boolean = this.loading,
    blockingLoading: Boolean = this.blockingLoading,
    error: Event<out Throwable>? = this.error
) = StorageState(storageInfo, externalStorage, loading, blockingLoading, error)
