/*
 * Shows a network screen made of a traffic chart and one card row per network interface. The chart
 * is fed by a utilization view model shared at activity scope, and the rows come from a dashboard
 * view model scoped to this fragment. onViewCreated links pull-to-refresh to the dashboard's
 * refresh and subscribes both observers to the view lifecycle. StateObserver first makes the
 * number of inflated rows match the interface list, then fills each row and hides the fields that
 * are empty, while updateChart appends the newest sample. Views are looked up by id on every
 * access, so they are usable only while the fragment view exists.
 */
package sk.ixbevel.dsmanager.screens.network

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import sdk.api.unit.DataUnit
import app.billing.util.BaseScreen
import app.billing.util.visibility as applyVisibility
import app.billing.util.formatBytes
import app.billing.util.formatSize
import app.billing.util.resolveAttrColor
import app.billing.util.resolveColor
import app.dashboard2.DashboardViewModel
import app.dashboard2.NetworkState
import app.dashboard2.NetworkViewModelFactory
import app.utilization.Utilization
import app.utilization.UtilizationViewModel
import app.utilization.UtilizationViewModelFactory
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.github.mikephil.charting.data.Entry
import javax.inject.Inject
import kotlin.math.abs
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.views.KeyValueView
import sk.ixbevel.dsmanager.views.NetworkGraph
import timber.log.Timber

class NetworkFragment : BaseScreen() {

    @Inject
    lateinit var viewModelFactory: NetworkViewModelFactory
    /**
     * The factory is only read when the view model is first accessed, so injection must be done
     * before onViewCreated touches it.
     */
    private val networkViewModel: DashboardViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var chartViewModelFactory: UtilizationViewModelFactory
    /**
     * Activity scope lets this fragment share one traffic history with other screens of the same
     * activity, and the history outlives a re-created fragment.
     */
    private val trafficViewModel: UtilizationViewModel by activityViewModels { chartViewModelFactory }


    /**
     * The event is cast unchecked to NetworkState, so this observer may only be registered on a
     * source that emits NetworkState.
     */
    class StateObserver<T>(private val fragment: NetworkFragment) : Observer<T> {
        override fun onChanged(event: T) {
            val state = event as NetworkState

            Timber.d("refresh $state")

            fragment.swipeRefreshLayout.isRefreshing = state.loading
            fragment.networkInterfacesTitle.applyVisibility(!state.interfaces.isNullOrEmpty())
            fragment.networkInfoCardView.applyVisibility(!state.interfaces.isNullOrEmpty())

            // A null list makes this test true against any nonzero row count, and its target then
            // counts as zero, so all rows are removed. For example, 2 rows and 4 interfaces
            // inflate 2 more, while 5 rows and 3 interfaces remove the last 2.
            if (fragment.interfacesLinear.childCount != state.interfaces?.size) {
                if (fragment.interfacesLinear.childCount < (state.interfaces?.size ?: 0)) {
                    // Passing interfacesLinear as root attaches each inflated row to it directly.
                    val iface_to_add = (state.interfaces?.size ?: 0) - fragment.interfacesLinear.childCount
                    (0 until iface_to_add).forEach { index ->
                        View.inflate(fragment.context, R.layout.item_network_interface, fragment.interfacesLinear)
                    }
                } else if (fragment.interfacesLinear.childCount > (state.interfaces?.size ?: 0)) {
                    val iface_to_remove = fragment.interfacesLinear.childCount - (state.interfaces?.size ?: 0)
                    (0 until iface_to_remove).forEach { index ->
                        fragment.interfacesLinear.removeViewAt(fragment.interfacesLinear.childCount - 1)
                    }
                }
            }

            // After the reconciliation above, the child count equals the list size, so
            // interfaces[index] stays in range.
            state.interfaces?.let { interfaces ->
                fragment.interfacesLinear.children.forEachIndexed { index, child ->
                    val data = interfaces[index]

                    // Status is lowercased before the comparison, so "Connected" also counts, and
                    // a null or any other status gets the disabled color.
                    child.statusIndicator.setBackgroundColor(
                        child.context.resolveColor(
                            when (data.status?.toLowerCase()) {
                                "connected" -> R.attr.network_interface_enabled
                                else -> R.attr.network_interface_disabled
                            }
                        )
                    )
                    // For example, status "connected" with useDhcp true gives the value
                    // "Connected, " followed by the Use_DHCP string, and the key is the
                    // capitalized type.
                    child.type.applyVisibility(data.status?.isNotEmpty() == true || data.type?.isNotEmpty() == true || data.useDhcp != null) {
                        child.type.key = data.type?.capitalize()
                        child.type.value = (data.status?.capitalize() ?: "") + if (data.useDhcp == true) ", " + fragment.getString(R.string.Use_DHCP) else ""
                    }
                    child.name.applyVisibility(data.ifname?.isNotEmpty() == true) {
                        child.name.value = data.ifname
                    }
                    child.ipAddress.applyVisibility(data.ip?.isNotEmpty() == true) {
                        child.ipAddress.value = data.ip
                    }
                    child.ipv6Address.applyVisibility(data.ipv6?.isNotEmpty() == true) {
                        // Each IPv6 address goes on its own line of one value.
                        child.ipv6Address.value = data.ipv6?.joinToString("\n")
                    }
                    child.mask.applyVisibility(data.mask?.isNotEmpty() == true) {
                        child.mask.value = data.mask
                    }
                    child.gateway.applyVisibility(data.gateway?.isNotEmpty() == true) {
                        child.gateway.value = data.gateway
                    }
                    // Speed is multiplied by 1,000,000 and formatted as bits with "/s" appended,
                    // and null parts are dropped before joining. For example, speed 0, duplex null
                    // and mtu 1500 give just "MTU 1500".
                    child.networkStatus.applyVisibility((data.speed ?: 0) > 0 || data.duplex != null || data.mtu != null) {
                        child.networkStatus.value = listOfNotNull(
                            data.speed?.takeIf { it > 0 }?.let {
                                (it * 1000000L).formatSize(dataUnit = DataUnit.BIT)
                            }?.let { "$it/s" },
                            if (data.duplex == true) fragment.getString(R.string.Full_duplex) else if (data.duplex == false) fragment.getString(R.string.Half_duplex) else null,
                            data.mtu?.let { "MTU $it" }
                        ).joinToString(", ")
                    }
                }
            }

            // The snackbar stays for 5000 ms and falls back to a fixed text when the error has no
            // message.
            state.error?.getContentIfNotHandled()?.let { error ->
                Snackbar.make(fragment.coordinator, error.message ?: "Unknown error", 5000)
                    .show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The pull distance is 150 dp turned into pixels, so a density of 2.0 needs a 300 px pull.
        swipeRefreshLayout.setDistanceToTriggerSync(
                (150 * (resources.displayMetrics.density)).toInt()
        )
        swipeRefreshLayout.setOnRefreshListener {
            networkViewModel.refresh()
        }

        // Observing with viewLifecycleOwner stops the callbacks once the view is destroyed, so the
        // view getters are never reached without a view.
        trafficViewModel.usages.observe(viewLifecycleOwner) { usage ->
            updateChart(usage, networkChart, uploadTextView, downloadTextView)
        }

        networkViewModel.events.observe(viewLifecycleOwner, StateObserver(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_network, container, false)
    }

    companion object {
        /**
         * The views are passed in rather than read from the fragment, so any screen holding such a
         * chart and labels can call this.
         */
        fun updateChart(
                entries: List<Utilization>,
                chart: NetworkGraph,
                uploadView: TextView,
                downloadView: TextView
        ) {
            // Below API 24 the first compound drawable of each label is tinted with the themed
            // upload or download color, falling back to color_blue.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val color = uploadView.context.resolveAttrColor(R.attr.network_upload, R.color.color_blue)
                uploadView.compoundDrawables.getOrNull(0)?.setTint(uploadView.context.getColor(color))

                val color2 = downloadView.context.resolveAttrColor(R.attr.network_download, R.color.color_blue)
                downloadView.compoundDrawables.getOrNull(0)?.setTint(downloadView.context.getColor(color2))
            }

            val data = chart.data

            // reset the chart when data isn't correct
            if (abs(data.getDataSetByLabel("download_set", true).entryCount - entries.size) > 1) {
                // The chart is rebuilt only when its count is off by more than one. For example, 5
                // chart entries against 10 samples rebuild it, while 9 against 10 keep it and
                // append.
                chart.setUtilizationData(entries)
            }

            // last() throws on an empty list, so callers must pass at least one sample.
            val last = entries.last()

            val down = chart.data.getDataSetByLabel("download_set", true)
            // The x value is the current entry count, so the new point lands at the next index,
            // and the Utilization rides along as the entry's data.
            down.entryCount.let { with(chart) { down.addEntryIfNew(Entry(it.toFloat(), last.download.toFloat(), last)) } }

            val up = chart.data.getDataSetByLabel("upload_set", true)
            up.entryCount.let { with(chart) { up.addEntryIfNew(Entry(it.toFloat(), last.upload.toFloat(), last)) } }

            //let the chart know there is changed data
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
            // Only 10 x units are visible at once, so older points scroll off to the left.
            chart.setVisibleXRangeMaximum(10f)

            // move the viewport to x; run now if the chart has its size, else queue until it has
            chart.moveViewToX(chart.data.entryCount.toFloat())

            val last2 = entries.lastOrNull()

            // The labels show the newest sample, and formatBytes(null) supplies the text when a
            // value is missing.
            uploadView.text = last2?.upload?.let { formatBytes(it) } ?: formatBytes(null)
            downloadView.text = last2?.download?.let { formatBytes(it) } ?: formatBytes(null)
        }
    }


    // The views of fragment_network, looked up by id
    private val coordinator get() = requireView().findViewById<View>(R.id.coordinator)
    /**
     * Each getter runs findViewById on every read, and requireView throws before the view is
     * created or after it is destroyed.
     */
    private val swipeRefreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
    private val networkChart get() = requireView().findViewById<NetworkGraph>(R.id.networkChart)
    private val uploadTextView get() = requireView().findViewById<MaterialTextView>(R.id.uploadTextView)
    private val downloadTextView get() = requireView().findViewById<MaterialTextView>(R.id.downloadTextView)
    private val networkInterfacesTitle get() = requireView().findViewById<View>(R.id.networkInterfacesTitle)
    private val networkInfoCardView get() = requireView().findViewById<View>(R.id.networkInfoCardView)
    private val interfacesLinear get() = requireView().findViewById<LinearLayout>(R.id.interfacesLinear)
}

// The views of one item_network_interface row, looked up by id
private val View.statusIndicator get() = findViewById<View>(R.id.statusIndicator)
/**
 * These getters are read on a row view that StateObserver inflated from item_network_interface.
 */
private val View.type get() = findViewById<KeyValueView>(R.id.type)
private val View.name get() = findViewById<KeyValueView>(R.id.name)
private val View.ipAddress get() = findViewById<KeyValueView>(R.id.ipAddress)
private val View.ipv6Address get() = findViewById<KeyValueView>(R.id.ipv6Address)
private val View.mask get() = findViewById<KeyValueView>(R.id.mask)
private val View.gateway get() = findViewById<KeyValueView>(R.id.gateway)
private val View.networkStatus get() = findViewById<KeyValueView>(R.id.networkStatus)
