@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // DeviceRowsMapper is internal to the app module

package sk.ixbevel.dsmanager.lists

import androidx.test.core.app.ApplicationProvider
import app.billing.LogsRepository
import app.billing.PackagesRepository
import app.billing.StorageRepository
import app.billing.TasksRepository
import app.billing.ConnectionRepository
import app.billing.core.EmptyCard
import app.billing.core.CardMiddleKeyValue
import app.dashboard.user.ConnectedUser
import app.dashboard.user.UsersViewModel
import app.logs.LogEntry
import app.logs.LogsViewModel
import app.packages.PackageItem
import app.packages.PackagesViewModel
import app.storage.DeviceRowsMapper
import app.storage.ExternalDevice
import app.storage.StorageViewModel
import app.task.list.Task
import app.task.list.TasksViewModel
import androidx.lifecycle.LiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.ixbevel.dsmanager.awaitMain
import sk.ixbevel.dsmanager.demoApi
import sk.ixbevel.dsmanager.screens.logs.LogsFragment
import sk.ixbevel.dsmanager.screens.packages.PackagesFragment
import sk.ixbevel.dsmanager.screens.storage.StorageFragment
import sk.ixbevel.dsmanager.screens.tasks.TasksFragment
import sk.ixbevel.dsmanager.screens.users.UsersFragment
import sk.ixbevel.dsmanager.sdk.model.DsExternalUsbStorage
import sk.ixbevel.dsmanager.sdk.model.DsLogs

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ListViewModelsTest {

    @Test
    fun storageShowsOverviewVolumesDisksAndUsbRows() {
        val state = StorageViewModel(StorageRepository(demoApi())).events.await { it.storageInfo != null && it.externalStorage != null && !it.loading }
        val overview = StorageFragment.toVolumeList(state.storageInfo)!!
        assertEquals(2304961617920L * 100 / 2948636082176L, overview.volumes.sumOf { it.used!! } * 100 / overview.volumes.sumOf { it.total!! })
        assertEquals(listOf("Volume 1" to "normal"), state.storageInfo!!.volInfo!!.map { it.displayName to it.status })
        assertEquals(listOf("Drive 1", "Drive 2"), state.storageInfo!!.hddInfo!!.map { it.diskNo })
        assertEquals(emptyList<DsExternalUsbStorage.Device>(), state.externalStorage!!.devices)

        // a USB device with one partition: its row, a divider, the partition's key/value rows and the closing card
        val partition = DsExternalUsbStorage.Partition(filesystem = "FAT32", title = "USB1", totalSizeMb = 1000, usedSizeMb = 250)
        val rows = DeviceRowsMapper(ApplicationProvider.getApplicationContext<android.app.Application>().resources)(
            DsExternalUsbStorage.Device(id = "usb1", title = "USB Disk 1", partitions = listOf(partition))).toList()
        assertEquals("usb1", (rows.first() as ExternalDevice).id)
        assertEquals(listOf("Title" to "USB1", "Filesystem" to "FAT32", "Used capacity" to "250 MB (25%)", "Total size" to "1 GB"),
            rows.filterIsInstance<CardMiddleKeyValue>().map { it.key to it.value })
        assertEquals(EmptyCard::class.java, rows.last().javaClass)
    }

    @Test
    fun packagesTasksAndUsersListTheDemoAnswers() {
        val api = demoApi()
        val packages = PackagesViewModel(PackagesRepository(api)).events.await { it.packages != null && !it.loading }
        val packageRows = PackagesFragment.toItems(packages.packages, null).map { it as PackageItem }
        assertEquals(8, packageRows.size)
        assertEquals(setOf(0), packageRows.map { it.status }.toSet())

        val tasks = TasksViewModel(TasksRepository(api)).events.await { it.tasks != null && !it.loading }
        val taskRows = TasksFragment.toItems(tasks.tasks, null).map { it as Task }
        assertEquals(listOf(3, 4, 10, 8, 9, 6, 2, 5, 7, 1000), taskRows.map { it.id })
        assertEquals(listOf(3, 4, 10, 5), taskRows.filter { it.status == false }.map { it.id })

        val users = UsersViewModel(ConnectionRepository(api)).events.await { it.connectedUsers != null && it.users != null && !it.loading }
        val connection = UsersFragment.toConnectionItems(users.connectedUsers, null).single() as ConnectedUser
        assertEquals(listOf("Alex", "HTTP/HTTPS", "203.0.113.38", true), listOf(connection.name, connection.type, connection.ip, connection.canBeKicked))
        assertEquals(listOf("alex", "maria", "cdemo", "guest"), users.users!!.users!!.map { it.name })
    }

    @Test
    fun logsListAndFilterByLevel() {
        val viewModel = LogsViewModel(LogsRepository(demoApi()))
        val logs = viewModel.events.await { it.logs != null && !it.loading }
        val rows = LogsFragment.toAdapterItems(logs.logs, null).map { it as LogEntry }
        assertEquals(30, rows.size)
        assertEquals("VPN profile [OpenVPNWithConf] was created.", rows.first().text)

        viewModel.setLevel(DsLogs.Level.ERROR)
        assertEquals(0, viewModel.events.value!!.logs!!.items!!.size)
        viewModel.setLevel(DsLogs.Level.INFO)
        assertEquals(30, viewModel.events.value!!.logs!!.items!!.size)
        viewModel.setLevel(null)
        assertEquals(30, viewModel.events.value!!.logs!!.items!!.size)
    }
}

/** Observes [this] as a screen does and runs the main looper until its state passes [done]. */
fun <T> LiveData<T>.await(done: (T) -> Boolean): T {
    observeForever { }
    awaitMain { value?.let(done) == true }
    return value!!
}
