/*
 * Base list screen that inflates a swipe-to-refresh RecyclerView layout, wires the pull gesture to
 * the subclass's viewModel.refresh(), and keeps its Rx subscriptions in a lifecycle-observing
 * AutoDisposable.
 */
package app.billing.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.core.ListViewModel
import io.reactivex.disposables.CompositeDisposable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.screens.abs.AutoDisposable

abstract class BaseListFragment<T> : BaseScreen() {

  val disposables = AutoDisposable()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    lifecycle.addObserver(disposables)
    // A new CompositeDisposable is set on each onCreate, after the observer is registered.
    disposables.disposables = CompositeDisposable()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.fragment_recycler, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The fragment_recycler layout must hold views with these ids; otherwise these lookups return
    // null and the calls below throw.
    val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
    val recycler = view.findViewById<RecyclerView>(R.id.recycler)

    // Pull distance of 150 dp converted to pixels; at density 2.0 the gesture triggers after 300
    // px.
    swipeRefreshLayout.setDistanceToTriggerSync((150 * resources.displayMetrics.density).toInt())

    swipeRefreshLayout.setOnRefreshListener {
      viewModel.refresh()
    }

    recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    recycler.itemAnimator = DefaultItemAnimator()
  }

  abstract val viewModel: ListViewModel<T>
}
