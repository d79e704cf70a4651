/*
 * Exposes the poller's utilization stream as LiveData, subscribed on the io scheduler and
 * delivered on the main thread, built lazily on first read of usages and then reused.
 */
package app.utilization

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.billing.UtilizationPoller
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UtilizationViewModel(
  val repository: UtilizationPoller
) : ViewModel() {

  val usage = lazy {
    // DROP discards values the LiveData has not requested; distinctUntilChanged suppresses
    // repeated equal lists.
    repository.utilizationFlow
      .map(UtilizationMapper.INSTANCE)
      .toFlowable(BackpressureStrategy.DROP)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
    .let {
      Transformations.distinctUntilChanged(LiveDataReactiveStreams.fromPublisher(it))
    }
  }

  val usages: LiveData<List<Utilization>>
    get() = usage.value
}
