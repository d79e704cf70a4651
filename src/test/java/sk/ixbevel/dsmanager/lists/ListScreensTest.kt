@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // DeviceRowsMapper is internal

package sk.ixbevel.dsmanager.lists

import androidx.recyclerview.widget.RecyclerView
import app.billing.core.CardAboveTitle
import app.billing.core.CardMiddleKeyValue
import app.billing.core.EmptyCard
import app.billing.util.BaseListFragment
import app.dashboard.user.ConnectedUser
import app.dashboard.user.User
import app.logs.LogEntry
import app.logs.LogsViewModel
import app.packages.PackageItem
import app.storage.DeviceRowsMapper
import app.storage.ExternalDevice
import app.storage.StorageHardDisk
import app.storage.StorageOverview
import app.storage.StorageVolume
import app.task.list.Task
import app.ui.viewholder.BaseDashboardAdapter
import app.ui.viewholder.StorageHardDiskViewHolder
import app.ui.viewholder.StorageVolumeViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recycler.base.item.model.DashboardItem
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.awaitMain
import sk.ixbevel.dsmanager.screens.logs.LogsFragment
import sk.ixbevel.dsmanager.screens.packages.PackagesFragment
import sk.ixbevel.dsmanager.screens.storage.StorageFragment
import sk.ixbevel.dsmanager.screens.tasks.TasksFragment
import sk.ixbevel.dsmanager.screens.users.UsersFragment
import sk.ixbevel.dsmanager.sdk.model.DsExternalUsbStorage
import sk.ixbevel.dsmanager.sdk.model.DsLogs

@RunWith(RobolectricTestRunner::class)
class ListScreensTest : StandInScreenTest() {

    /** The rows of [screen] once [done] holds for them (the stand-in gives the demo server's answers). */
    private fun rows(screen: BaseListFragment<*>, done: (List<DashboardItem>) -> Boolean): List<DashboardItem> {
        val adapter = screen.requireView().findViewById<RecyclerView>(R.id.recycler).adapter as BaseDashboardAdapter
        awaitMain { done(adapter.list) }
        return adapter.list
    }

    private fun List<DashboardItem>.titles() = filterIsInstance<CardAboveTitle>().map { it.title }

    @Test
    fun storageShowsOverviewVolumesDisksAndUsbDevices() {
        val screen: StorageFragment = open(R.id.action_dashboardFragment_to_storageFragment)
        val rows = rows(screen) { it.any { row -> row is StorageHardDisk } }
        assertEquals(listOf("Overview", "Volume", "HDD"), rows.titles())
        val overview = rows.filterIsInstance<StorageOverview>().single().volumes.single()
        assertEquals(2304961617920L to 2948636082176L, overview.used to overview.total)
        assertEquals(listOf("Volume 1" to "normal"), rows.filterIsInstance<StorageVolume>().map { it.name to it.status })
        assertEquals(listOf("Drive 1", "Drive 2"), rows.filterIsInstance<StorageHardDisk>().map { it.diskNo })
        val recycler = screen.requireView().findViewById<RecyclerView>(R.id.recycler)
        assertEquals("Volume 1 (normal)", (recycler.findViewHolderForAdapterPosition(3) as StorageVolumeViewHolder).label.text.toString())
        recycler.scrollToPosition(5)
        awaitMain { recycler.findViewHolderForAdapterPosition(5) != null }
        assertEquals("3 TB, SATA", (recycler.findViewHolderForAdapterPosition(5) as StorageHardDiskViewHolder).capacity.text.toString())

        // the demo has no USB device: one with a partition gives its row, the partition's key/value rows and a closing card
        val partition = DsExternalUsbStorage.Partition(filesystem = "FAT32", title = "USB1", totalSizeMb = 1000, usedSizeMb = 250)
        val device = DeviceRowsMapper(screen.resources)(
            DsExternalUsbStorage.Device(id = "usb1", title = "USB Disk 1", partitions = listOf(partition))).toList()
        assertEquals("usb1", (device.first() as ExternalDevice).id)
        assertEquals(listOf("Title" to "USB1", "Filesystem" to "FAT32", "Used capacity" to "250 MB (25%)", "Total size" to "1 GB"),
            device.filterIsInstance<CardMiddleKeyValue>().map { it.key to it.value })
        assertEquals(EmptyCard::class.java, device.last().javaClass)
    }

    @Test
    fun packagesTasksAndUsersListTheDemoAnswers() {
        val packages = rows(open<PackagesFragment>(R.id.action_dashboardFragment_to_packagesFragment)) { it.size > 1 }
        assertEquals(listOf("Installed"), packages.titles())
        assertEquals(8, packages.filterIsInstance<PackageItem>().count { it.status == 0 })

        val tasks = rows(open<TasksFragment>(R.id.action_dashboardFragment_to_tasksFragment)) { it.size > 1 }.filterIsInstance<Task>()
        assertEquals(listOf(3, 4, 10, 8, 9, 6, 2, 5, 7, 1000), tasks.map { it.id })
        assertEquals(listOf(3, 4, 10, 5), tasks.filter { it.status == false }.map { it.id })

        val users = rows(open<UsersFragment>(R.id.action_dashboardFragment_to_usersFragment)) {
            it.any { row -> row is User } && it.any { row -> row is ConnectedUser }
        }
        assertEquals(listOf("Connected users", "Registered users"), users.titles())
        val connection = users.filterIsInstance<ConnectedUser>().single()
        assertEquals(listOf("Alex", "HTTP/HTTPS", "203.0.113.38", true), listOf(connection.name, connection.type, connection.ip, connection.canBeKicked))
        assertEquals(listOf("alex", "maria", "cdemo", "guest"), users.filterIsInstance<User>().map { it.name })
    }

    @Test
    fun logsListAndFilterByLevel() {
        val screen: LogsFragment = open(R.id.action_dashboardFragment_to_logsFragment)
        val logs = rows(screen) { it.size > 1 }
        assertEquals(listOf("Recent Logs"), logs.titles())
        assertEquals("VPN profile [OpenVPNWithConf] was created.", (logs[1] as LogEntry).text)
        assertEquals(30, logs.size - 1)

        val viewModel: LogsViewModel = screen.viewModel
        val shown = { (screen.requireView().findViewById<RecyclerView>(R.id.recycler).adapter as BaseDashboardAdapter).list.size - 1 }
        viewModel.setLevel(DsLogs.Level.ERROR)
        awaitMain { shown() == 0 }
        viewModel.setLevel(DsLogs.Level.INFO)
        awaitMain { shown() == 30 }
    }
}
