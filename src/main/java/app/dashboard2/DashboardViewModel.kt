/*
 * Dashboard view model that merges a loading flag and the ethernet interface list into one
 * NetworkState stream. Each refresh disposes the earlier request and starts an API call whose
 * result observeLiveData directs to ethernetInterfaces, which DashboardObserver folds into events,
 * using a placeholder list and an error event on failure.
 */
package app.dashboard2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.billing.EthernetRepository
import app.billing.core.ListViewModel
import app.billing.model.Event
import app.billing.model.Resource
import app.billing.util.handleResult
import app.billing.util.observeLiveData
import app.billing.util.applyObservableSchedulers as observeOnMainFlowable
import app.billing.util.toResourceObservable as toFlowableOnIo
import sk.ixbevel.dsmanager.sdk.model.DsEthernetInterface
import timber.log.Timber

class DashboardViewModel(val networkRepository: EthernetRepository) :
  ListViewModel<NetworkState>() {

  init {
    // Seeded before the sources are added, because both observers update events with value?.copy
    // and would change nothing while it is null.
    events.value = NetworkState()
    events.addSource(repository, LoadingObserver(events))
    events.addSource(networkRepository.ethernetInterfaces, DashboardObserver(events, this))
    refresh()
  }

  override fun refresh() {
    // Clearing first disposes a request still in flight, so repeated refreshes keep one
    // subscription.
    disposables.clear()
    val request = networkRepository.api.ethernetInterfaces
      .toFlowableOnIo()
      .observeOnMainFlowable()
      .observeLiveData(networkRepository.ethernetInterfaces)
    disposables.add(request)
  }

  class LoadingObserver(private val events: MediatorLiveData<NetworkState>) : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
      Timber.d("--> loading")
      events.value = events.value?.copy(loading = loading)
    }
  }

  class DashboardObserver(
    private val events: MediatorLiveData<NetworkState>,
    private val viewModel: DashboardViewModel,
  )
    : Observer<Resource<List<DsEthernetInterface.Data>>> {
    override fun onChanged(resource: Resource<List<DsEthernetInterface.Data>>) {
      resource.handleResult(
        loadingData = viewModel.repository,
        onSuccess = { value ->
          events.value = events.value?.copy(
            interfaces = value
          )
        }
      ) {
        events.value = events.value?.copy(
          interfaces = listOf(DsEthernetInterface.Data()),
          error = Event(it)
        )
      }
    }
  }
}
