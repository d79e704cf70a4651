/*
 * Shows a system overview screen: live CPU and RAM graphs, a health card, a system info card and a
 * UPS card, plus menu actions to restart or shut down. Two view models feed it. The
 * activity-scoped utilization model pushes samples to the graphs, and the fragment-scoped system
 * model emits states that show, hide and fill each card. The companion functions turn raw data
 * into display values without touching fragment state, so they can be called from outside. A
 * restart or shutdown runs only after confirmation, and its completion event logs the user out
 * through the host activity.
 */
package sk.ixbevel.dsmanager.screens.system

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.billing.util.BaseScreen
import app.billing.util.formatBytes
import app.billing.util.observeOnScheduler
import app.billing.util.resolveColor
import app.billing.util.subscribeOnIo
import app.billing.util.visibility as updateVisibility
import sdk.api.unit.DataUnit
import app.dashboard.SystemHealth
import app.screens.system.SystemStateRefreshAction as RestartCompleteAction
import app.screens.system.SystemStateFailureConsumer as RestartErrorConsumer
import app.screens.system.SystemStateRetryAction as ShutdownCompleteAction
import app.screens.system.SystemStateFailureHandler as ShutdownErrorConsumer
import app.screens.system.SystemStateViewModelFactory
import app.screens.system.SystemViewModel
import app.utilization.Utilization
import app.utilization.UtilizationViewModel
import app.utilization.UtilizationViewModelFactory
import app.billing.model.DurationUtil
import app.ds.core.util.EventObserver
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.screens.MainActivity
import sk.ixbevel.dsmanager.sdk.model.DsSystemStatus
import sk.ixbevel.dsmanager.views.KeyValueView
import sk.ixbevel.dsmanager.views.ProgressGraph
import timber.log.Timber

class SystemFragment : BaseScreen() {

    /**
     * Must be injected before systemViewModel is first read, because the lazy viewModels delegate
     * calls the factory only on first access.
     */
    @Inject
    lateinit var systemViewModelFactory: SystemStateViewModelFactory

    @Inject
    lateinit var healthViewModelFactory: UtilizationViewModelFactory

    /**
     * Scoped to this fragment, so it is recreated with the fragment's owner; the restart and
     * shutdown handlers below use its client, scheduler and disposables directly.
     */
    val systemViewModel: SystemViewModel by viewModels { systemViewModelFactory }

    /**
     * Scoped to the activity, so the utilization samples are shared with other fragments of the
     * same activity rather than restarted per screen.
     */
    private val healthViewModel: UtilizationViewModel by activityViewModels { healthViewModelFactory }

    companion object {
        /**
         * The branches are checked in order and the first match wins. Good needs isSystemCrashed
         * to be exactly false, no upgrade or cache flag set, and both volume strings blank.
         * Attention is the same but with upgradeReady true. Danger only needs both isSystemCrashed
         * and upgradeReady to be non-null. Example: crashed=false, upgradeReady=false,
         * degradeVol="v1" fails the first two branches and lands in Danger, with the Unknown text
         * plus "\n- Volume `v1` is degraded". The same data with upgradeReady null falls to the
         * question-mark branch instead.
         */
        fun buildHealthValues(context: Context, health: SystemHealth): HealthValues {
            val data = health.statusData
            return when {
                data.isSystemCrashed == false && data.upgradeReady != true && data.isDiskWcacheCrashed != true && data.degradeVol.isNullOrBlank() && data.crashedVol.isNullOrBlank() -> HealthValues(
                    image = R.drawable.ic_check_circle_black_24dp,
                    colorStateList = ColorStateList.valueOf(context.resolveColor(R.attr.progress_color_green)),
                    title = R.string.Good,
                    subtitle = context.getString(R.string.Your_disk_station_is_working_well)
                )
                data.isSystemCrashed == false && data.upgradeReady == true && data.isDiskWcacheCrashed != true && data.degradeVol.isNullOrBlank() && data.crashedVol.isNullOrBlank() -> HealthValues(
                    image = R.drawable.ic_error_black_24dp,
                    colorStateList = ColorStateList.valueOf(context.resolveColor(R.attr.progress_color_orange)),
                    title = R.string.Attention,
                    subtitle = context.getString(R.string.Your_disk_station_is_ready_for_an_upgrade)
                )
                data.isSystemCrashed != null && data.upgradeReady != null -> HealthValues(
                    image = R.drawable.ic_error_black_24dp,
                    colorStateList = ColorStateList.valueOf(context.resolveColor(R.attr.progress_color_red)),
                    title = R.string.Danger,
                    subtitle = if (data.isSystemCrashed == true) context.getString(R.string.Something_is_wrong_with_your_disk_station) + buildStatusDetails(
                        data, context
                    ) else context.getString(
                        R.string.Unknown
                    ) + buildStatusDetails(
                        data, context
                    )
                )
                else -> HealthValues(
                    image = R.drawable.ic_questionmark_24dp,
                    colorStateList = ColorStateList.valueOf(context.resolveColor(R.attr.log_undefined)),
                    title = R.string.Unknown,
                    subtitle = context.getString(R.string.Unknown) + buildStatusDetails(data, context)
                )
            }
        }

        /**
         * Adds one "\n- " line for each problem flag, in a fixed order. A flag counts only when it
         * is exactly true, or when its volume name is non-blank. Returns an empty string when
         * nothing is flagged, so callers can append it unconditionally. Some lines are hard-coded
         * English and one comes from a resource.
         */
        fun buildStatusDetails(
            data: DsSystemStatus.Data,
            context: Context
        ): String {
            val builder = StringBuilder()
            if (data.isSystemCrashed == true) {
                builder.append("\n- ")
                    .append("Your system crashed")
            }
            if (data.upgradeReady == true) {
                builder.append("\n- ")
                    .append(context.getString(R.string.Your_disk_station_is_ready_for_an_upgrade))
            }
            if (data.isDiskWcacheCrashed == true) {
                builder.append("\n- ")
                    .append("Disk Wcache crashed")
            }
            // The volume name is placed inside backticks in the line. For example, "md2" gives
            // "Volume `md2` is degraded".
            if (data.degradeVol.isNullOrBlank().not()) {
                builder.append("\n- ")
                    .append("Volume `${data.degradeVol}` is degraded")
            }
            if (data.crashedVol.isNullOrBlank().not()) {
                builder.append("\n- ")
                    .append("Volume `${data.crashedVol}` is crashed")
            }
            return builder.toString()
        }

        /**
         * Utilization values are treated as percentages. A CPU value of 42 shows "42 %" and sets
         * progress to 0.42. The values are not clamped here.
         */
        fun updateGraphs(utilization: Utilization, cpuGraph: ProgressGraph, ramGraph: ProgressGraph) {
            cpuGraph.centerText = utilization.cpu.toString() + " %"
            cpuGraph.progress = utilization.cpu / 100.0f

            ramGraph.centerText = utilization.ram.toString() + " %"
            ramGraph.progress = utilization.ram / 100.0f
        }

        /**
         * Everything the health card needs in one value: the icon, a tint shared by the icon and
         * the title, a title resource and an already-resolved subtitle string.
         */
        data class HealthValues(
            @DrawableRes val image: Int,
            val colorStateList: ColorStateList,
            @StringRes val title: Int,
            val subtitle: String
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_system, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_system, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Converts 150 dp to pixels so the pull distance is the same on every screen. At density
        // 2.0 this is 300 px.
        swipeRefreshLayout.setDistanceToTriggerSync((150 * resources.displayMetrics.density).toInt())

        swipeRefreshLayout
            .setOnRefreshListener { systemViewModel.refresh() }

        // Each emission is a list of samples, and only the newest one is drawn. An empty list
        // leaves the graphs as they were.
        healthViewModel.usages.observe(viewLifecycleOwner, Observer {
            it.lastOrNull()?.let { utilization ->
                updateGraphs(
                    utilization,
                    cpuGraph,
                    ramGraph
                )
            }
        })

        // Every emission is a full state. Each card and its title are hidden when their section is
        // null, and their contents are rewritten only when the section is present.
        systemViewModel.events.observe(viewLifecycleOwner, Observer { state ->
            Timber.d("refresh $state")
            // The swipe spinner follows the normal loading flag, while the blocking flag goes
            // through the base screen's own loading display.
            swipeRefreshLayout.isRefreshing = state.loading
            setLoading(state.blockingLoading)

            healthCardTitle.updateVisibility(state.status != null)
            systemHealthCard.updateVisibility(state.status != null)
            state.status?.let { status ->
                val values = buildHealthValues(requireContext(), SystemHealth(status))
                healthImage.setImageResource(values.image)
                healthImage.imageTintList = values.colorStateList
                healthTitle.setText(values.title)
                healthTitle.setTextColor(values.colorStateList)
                healthSubtitle.text = values.subtitle
                systemHealthCard.transitionName = "systemHealthTransition"
            }

            systemInfoCardTitle.updateVisibility(state.info != null)
            systemInfoCardView.updateVisibility(state.info != null)
            state.info?.let { info ->
                model.updateVisibility(!info.model.isNullOrEmpty()) {
                    model.value = info.model
                }
                // The hardware row appears if any CPU field or the RAM size exists, so each part
                // below has to be built to tolerate the others being missing.
                val hasHardware = !info.cpuVendor.isNullOrEmpty() ||
                        !info.cpuFamily.isNullOrEmpty() ||
                        !info.cpuSeries.isNullOrEmpty() ||
                        info.ramSize != null
                hardware.updateVisibility(hasHardware) {
                    // RAM size is reported in megabytes
                    val ram = info.ramSize?.let { formatBytes(it.toLong() * 1000000, 0, true, DataUnit.BYTE) }
                    // The CPU parts are joined with spaces, and an empty join becomes null so it
                    // drops out. For example, vendor V, family F and RAM 2048 give "V F, "
                    // followed by the formatted 2,048,000,000 bytes.
                    hardware.value = listOfNotNull(listOfNotNull(info.cpuVendor, info.cpuFamily, info.cpuSeries).joinToString(" ").ifEmpty { null }, ram).joinToString(", ")
                }
                serialNumber.updateVisibility(!info.serialNumber.isNullOrEmpty()) {
                    serialNumber.value = info.serialNumber
                }
                firmware.updateVisibility(!info.firmwareVer.isNullOrEmpty()) {
                    firmware.value = info.firmwareVer
                }
                // Parsing can throw or return null. Both cases are logged or swallowed here,
                // giving null, which hides the uptime row instead of crashing the observer.
                val parsedUptime = try {
                    DurationUtil.parseDuration(info.upTime)?.let { DurationUtil.formatDuration(it, requireContext()) }
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
                uptime.updateVisibility(!parsedUptime.isNullOrEmpty()) {
                    uptime.value = parsedUptime
                }
                temp.updateVisibility(info.sysTemp != null) {
                    // The temperature is shown as the raw number, with no unit added.
                    temp.value = info.sysTemp?.toString()
                }
                timezone.updateVisibility(!info.timeZone.isNullOrEmpty()) {
                    timezone.value = info.timeZone
                }
            }

            upsCardTitle.updateVisibility(state.ups != null)
            upsInfoCardView.updateVisibility(state.ups != null)
            state.ups?.let { ups ->
                upsModel.updateVisibility(!ups.model.isNullOrEmpty()) {
                    upsModel.value = ups.model
                }
                mode.updateVisibility(!ups.mode.isNullOrEmpty()) {
                    mode.value = ups.mode
                }
                batteryLevel.updateVisibility(ups.charge != null) {
                    batteryLevel.value = ups.charge.toString()
                }
                // A null runtime counts as 0, so the row shows only for a positive runtime.
                estimatedBatteryTime.updateVisibility((ups.runtime ?: 0) > 0) {
                    estimatedBatteryTime.value = ups.runtime.toString()
                }
            }

            // The snackbar appears only when getContentIfNotHandled returns an error. It stays for
            // 5000 ms and uses a fixed fallback when the message is null.
            state.error?.getContentIfNotHandled()?.let { error ->
                Snackbar.make(coordinator, error.message ?: "Unknown error", 5000).show()
            }
        })

        // The logout happens only when the host is MainActivity. Any other host ignores the event.
        systemViewModel.actionCompleted.observe(viewLifecycleOwner, EventObserver {
            (activity as? MainActivity)?.logout()
        })
    }

    /**
     * Both menu ids are consumed, returning true even if the dialog is dismissed. Any other id
     * returns false without calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_system_restart,
            R.id.action_system_shutdown -> {
                // The action runs only after the user confirms it
                showConfirmDialog {
                    // The id is checked again inside the dialog callback because both items share
                    // a single confirmation path.
                    when (item.itemId) {
                        R.id.action_system_restart -> {
                            val viewModel = systemViewModel
                            // The request is subscribed on the IO scheduler and its result is
                            // delivered on the view model's scheduler. The completion and error
                            // callbacks receive the view model so they can update its state.
                            val disposable = viewModel.client.reboot()
                                .subscribeOnIo()
                                .observeOnScheduler(viewModel.scheduler)
                                .subscribe(RestartCompleteAction(viewModel), RestartErrorConsumer(viewModel))
                            // Adding the subscription to the view model's disposables ties its
                            // lifetime to the view model, not to this fragment's view.
                            viewModel.disposables.add(disposable)
                        }
                        R.id.action_system_shutdown -> {
                            val viewModel = systemViewModel
                            val disposable = viewModel.client.shutdown()
                                .subscribeOnIo()
                                .observeOnScheduler(viewModel.scheduler)
                                .subscribe(ShutdownCompleteAction(viewModel), ShutdownErrorConsumer(viewModel))
                            viewModel.disposables.add(disposable)
                        }
                    }
                }
                return true
            }
        }
        return false
    }

    // The views of fragment_system, looked up by id
    private val coordinator get() = requireView().findViewById<View>(R.id.coordinator)
    /**
     * Each getter runs a new findViewById on every read, with nothing cached. requireView throws
     * outside the window between onCreateView and onDestroyView, so these may only be read while
     * the view exists.
     */
    private val swipeRefreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
    private val cpuGraph get() = requireView().findViewById<ProgressGraph>(R.id.cpuGraph)
    private val ramGraph get() = requireView().findViewById<ProgressGraph>(R.id.ramGraph)
    private val healthCardTitle get() = requireView().findViewById<View>(R.id.healthCardTitle)
    private val systemHealthCard get() = requireView().findViewById<View>(R.id.systemHealthCard)
    private val healthImage get() = requireView().findViewById<ImageView>(R.id.healthImage)
    private val healthTitle get() = requireView().findViewById<TextView>(R.id.healthTitle)
    private val healthSubtitle get() = requireView().findViewById<TextView>(R.id.healthSubtitle)
    private val systemInfoCardTitle get() = requireView().findViewById<View>(R.id.systemInfoCardTitle)
    private val systemInfoCardView get() = requireView().findViewById<View>(R.id.systemInfoCardView)
    private val upsCardTitle get() = requireView().findViewById<View>(R.id.upsCardTitle)
    private val upsInfoCardView get() = requireView().findViewById<View>(R.id.upsInfoCardView)
    /**
     * These rows expose a settable value. Their visibility is driven row by row in the state
     * observer.
     */
    private val model get() = requireView().findViewById<KeyValueView>(R.id.model)
    private val hardware get() = requireView().findViewById<KeyValueView>(R.id.hardware)
    private val serialNumber get() = requireView().findViewById<KeyValueView>(R.id.serialNumber)
    private val firmware get() = requireView().findViewById<KeyValueView>(R.id.firmware)
    private val uptime get() = requireView().findViewById<KeyValueView>(R.id.uptime)
    private val temp get() = requireView().findViewById<KeyValueView>(R.id.temp)
    private val timezone get() = requireView().findViewById<KeyValueView>(R.id.timezone)
    private val upsModel get() = requireView().findViewById<KeyValueView>(R.id.upsModel)
    private val mode get() = requireView().findViewById<KeyValueView>(R.id.mode)
    private val batteryLevel get() = requireView().findViewById<KeyValueView>(R.id.batteryLevel)
    private val estimatedBatteryTime get() = requireView().findViewById<KeyValueView>(R.id.estimatedBatteryTime)
}
