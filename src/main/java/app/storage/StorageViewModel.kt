package app.storage

import app.billing.StorageRepository
import app.billing.core.ListViewModel
import app.billing.model.Event
import app.billing.model.Resource
import app.billing.util.handleResult
import app.billing.util.observeLiveData
import app.billing.util.observeOnMainFlowable
import app.billing.util.toFlowableOnIo
import f.q.a0
import f.q.x
import h.d.a.d.a
import sk.ixbevel.dsmanager.sdk.model.DsExternalUsbStorage
import sk.ixbevel.dsmanager.sdk.model.DsStorageInfo
import t.a.a.d

class StorageViewModel(
    val storageRepository: StorageRepository
) : ListViewModel<StorageState>() {

    /**
     * Seed a default StorageState first, because every observer builds its update with copy.
     */
    init {
        events.l(StorageState())

        // Type 0 maps repository onto loading, and type 1 maps loading onto blockingLoading.
        // Swapping the ids swaps which flag each source drives.
        events.m(
            repository,
            StorageStateObserver(0, events)
        )

        events.m(
            loading,
            StorageStateObserver(1, events)
        )

        events.m(
            storageRepository.storageInfo,
            StorageInfoObserver(events, this)
        )

        events.m(
            storageRepository.usbStorage,
            ExternalUsbObserver(events, this)
        )

        // Runs once at construction, after every source is attached.
        refresh()
    }

    override fun refresh() {
        a.l(disposables)
        disposables.c(
            storageRepository.observeStorage()
        )

        disposables.c(
            observeLiveData(
                storageRepository.api.getExternalUsbStorage(true)
                    .toFlowableOnIo()
                    .observeOnMainFlowable(),
                storageRepository.usbStorage
            )
        )
    }

    /**
     * One class serves two sources, selected by type. Any type other than 0 or 1 throws on the
     * first value.
     */
    class StorageStateObserver(
        private val type: Int,
        private val events: x<StorageState>
    ) : a0<Any?> {
        override fun a(data: Any?) {
            when (type) {
                0 -> {
                    val loading = data as Boolean
                    d.a("--> loading")
                    events.l(events.d()?.copy(loading = loading))
                }
                1 -> {
                    val loading = data as Boolean
                    d.a("--> action loading")
                    events.l(events.d()?.copy(blockingLoading = loading))
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Success stores the storage info. Failure resets it to an empty Data and wraps the error in
     * an Event.
     */
    class StorageInfoObserver(
        private val events: x<StorageState>,
        private val viewModel: StorageViewModel
    ) : a0<Any?> {
        override fun a(data: Any?) {
            (data as Resource<DsStorageInfo.Data>).handleResult(
                viewModel.repository,
                { events.l(events.d()?.copy(storageInfo = it)) },
                { events.l(events.d()?.copy(storageInfo = DsStorageInfo.Data(), error = Event(it))) }
            )
        }
    }

    /**
     * Success stores the USB storage. Failure resets it to an empty Data and wraps the error in an
     * Event.
     */
    class ExternalUsbObserver(
        private val events: x<StorageState>,
        private val viewModel: StorageViewModel
    ) : a0<Any?> {
        override fun a(data: Any?) {
            (data as Resource<DsExternalUsbStorage.Data>).handleResult(
                viewModel.repository,
                { events.l(events.d()?.copy(externalStorage = it)) },
                { events.l(events.d()?.copy(externalStorage = DsExternalUsbStorage.Data(), error = Event(it))) }
            )
        }
    }
}
