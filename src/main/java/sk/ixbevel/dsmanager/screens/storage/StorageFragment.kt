/*
 * Turns the storage state into one list of sections: overview, volumes, hard disks and external
 * devices, each headed by a title card only when it has content. Every state from viewModel.events
 * is rebuilt into a fresh list for the StorageAdapter, and its loading flags drive the refresh
 * spinner and a blocking loader. Tapping an external-device row that has an id asks for
 * confirmation before running EjectDeviceAction, and errors arrive as one-shot events shown once
 * in a Snackbar.
 */
package sk.ixbevel.dsmanager.screens.storage

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import sk.ixbevel.dsmanager.R
import app.billing.util.BaseListFragment
import app.billing.core.CardAboveTitle
import app.storage.DeviceRowsMapper
import app.storage.ExternalDevice as DeviceRow
import app.storage.EjectDeviceAction
import app.storage.StorageAdapter
import app.storage.StorageHardDisk
import app.storage.StorageOverview
import app.storage.StorageOverviewVolume
import app.storage.StorageState
import app.storage.StorageViewModel
import app.storage.StorageViewModelFactory
import app.storage.StorageVolume
import sk.ixbevel.dsmanager.sdk.model.DsStorageInfo
import timber.log.Timber
import recycler.base.item.model.DashboardItem

class StorageFragment : BaseListFragment<StorageState>() {

    /**
     * The viewModels delegate calls this factory lazily, so it must be assigned before viewModel
     * is first read, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: StorageViewModelFactory

    override val viewModel: StorageViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val coordinator = view.findViewById<CoordinatorLayout>(R.id.coordinator)

        // Rows with a null id are ignored, so only identifiable devices can be ejected.
        val onItemClick: (row: DeviceRow, view: View) -> Unit = { row: DeviceRow, _: View ->
            row.id?.let { id -> showConfirmDialog(onConfirm = EjectDeviceAction(id, this)) }
        }

        recycler.adapter = StorageAdapter(requireContext(), onItemClick)

        viewModel.events.observe(viewLifecycleOwner) { state ->
            Timber.d("refresh $state")
            swipeRefreshLayout.isRefreshing = state.loading
            setLoading(state.blockingLoading)

            // This is non-null whenever volInfo is present, even as an empty list, so the Overview
            // title can show with no volume rows beneath it.
            val overview = toVolumeList(state.storageInfo)

            // Sizes arrive as strings, and toLongOrNull turns a missing or non-numeric value into
            // null instead of throwing; a missing displayName falls back to name.
            val volumes = state.storageInfo?.volInfo?.map { StorageVolume(it.displayName ?: it.name, it.desc, it.status, it.usedSize?.toLongOrNull(), it.totalSize?.toLongOrNull()) }?.toTypedArray()
                ?: emptyArray()

            val harddisks = state.storageInfo?.hddInfo?.map { StorageHardDisk(it.diskNo, it.model, it.diskType, it.temp, it.capacity?.toLongOrNull()) }?.toTypedArray()
                ?: emptyArray()

            // Each device maps to a nullable group of rows, and null groups are dropped while the
            // rest are flattened in device order.
            val external = state.externalStorage?.devices?.asSequence()
                ?.map(DeviceRowsMapper(resources))
                ?.filterNotNull()
                ?.flatten()
                ?.toList()
                ?.toTypedArray() ?: emptyArray()

            // A section's title is null when the section has no content
            val list = listOf(
                if (overview != null) CardAboveTitle(getString(R.string.Overview)) else null,
                overview,
                if (volumes.isNotEmpty()) CardAboveTitle(getString(R.string.Volume)) else null,
                *volumes,
                if (harddisks.isNotEmpty()) CardAboveTitle(getString(R.string.HDD)) else null,
                *harddisks,
                if (external.isNotEmpty()) CardAboveTitle(getString(R.string.External_storage)) else null,
                *external
            )

            (recycler.adapter as StorageAdapter).submitList(list.filterIsInstance<DashboardItem>())

            // getContentIfNotHandled yields the error only once, so a re-delivered state does not
            // repeat the Snackbar; 5000 is its duration in milliseconds.
            state.error?.let { event ->
                event.getContentIfNotHandled()?.let { throwable ->
                    Snackbar.make(coordinator, throwable.message
                        ?: "Unknown error", 5000).show()
                }
            }
        }
    }

    companion object {
        /**
         * Returns null if data or volInfo is null, and otherwise one entry per volume; for
         * example, the strings "100" and "x" give 100 and null.
         */
        fun toVolumeList(data: DsStorageInfo.Data?): StorageOverview? {
            return data?.volInfo?.let {
                StorageOverview(it.map { info ->
                    StorageOverviewVolume(info.usedSize?.toLongOrNull(),
                        info.totalSize?.toLongOrNull())
                })
            }
        }
    }
}
