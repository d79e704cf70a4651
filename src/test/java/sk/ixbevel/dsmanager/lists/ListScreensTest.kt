/*
 * Opens each list screen through StandInListTest and checks that its rows carry the server's data,
 * grouped under section title cards, and that some of that data reaches the bound views. Model
 * checks read rows(), while view checks go through row(position), which waits for the holder to
 * bind and scrolls it into view. The logs test also walks the filter through each level and back
 * to All, waiting for the list to match each time. One test grants several modules at once and
 * opens their screens in turn, since open returns to the dashboard first.
 */
package sk.ixbevel.dsmanager.lists

import app.billing.core.CardAboveTitle
import app.billing.core.CardMiddleKeyValue
import app.billing.core.EmptyCard
import app.billing.BillingRepository.Product.*
import app.dashboard.user.ConnectedUser
import app.dashboard.user.User
import app.logs.LogEntry
import app.packages.PackageItem
import app.storage.ExternalDevice
import app.storage.StorageHardDisk
import app.storage.StorageOverview
import app.storage.StorageVolume
import app.task.list.Task
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import recycler.base.item.model.DashboardItem
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.clickPopupItem
import sk.ixbevel.dsmanager.waitFor

/** The list screens, each opened from its dashboard card, on what the storage-server stand-in answers. */
class ListScreensTest : StandInListTest() {

    /**
     * The list's section title cards in order, used to check both which sections exist and their
     * order.
     */
    private fun List<DashboardItem>.titles() = filterIsInstance<CardAboveTitle>().map { it.title }

    @Test
    fun storageShowsOverviewVolumesDisksAndUsbDevices() {
        start(PRODUCT_MODULE_STORAGE)
        open(PRODUCT_MODULE_STORAGE)
        // The USB device row is awaited before reading the list, so the list read below already
        // includes it.
        waitFor { rows().any { it is ExternalDevice } }
        val rows = rows()
        assertEquals(listOf("Overview", "Volume", "HDD", "External storage"), rows.titles())
        // single() fails on more than one overview card or volume, so this also checks there is
        // exactly one of each.
        val overview = rows.filterIsInstance<StorageOverview>().single().volumes.single()
        assertEquals(2304961617920L to 2948636082176L, overview.used to overview.total)
        assertEquals(listOf("Volume 1" to "normal"), rows.filterIsInstance<StorageVolume>().map { it.name to it.status })
        assertEquals(listOf("Drive 1", "Drive 2"), rows.filterIsInstance<StorageHardDisk>().map { it.diskNo })
        // Reads a TextView of a bound row; row waits for the holder, so the text matches the
        // current list.
        val text = { position: Int, view: Int -> row(position).findViewById<TextView>(view).text.toString() }
        assertEquals("Volume 1 (normal)", text(rows.indexOfFirst { it is StorageVolume }, R.id.line1))
        // line3 joins the disk's size and its interface with a comma.
        assertEquals("3 TB, SATA", text(rows.indexOfFirst { it is StorageHardDisk }, R.id.line3))

        // the device's row, its partition's key/value rows and a closing card
        val device = rows.subList(rows.indexOfFirst { it is ExternalDevice }, rows.size)
        assertEquals("USB Disk 1", text(rows.indexOf(device.first()), R.id.name))
        assertEquals(listOf("Title" to "USB1", "Filesystem" to "FAT32", "Used capacity" to "250 MB (25%)", "Total size" to "1 GB"),
            device.filterIsInstance<CardMiddleKeyValue>().map { it.key to it.value })
        // The list must end with an EmptyCard after the device's rows.
        assertEquals(EmptyCard::class.java, device.last().javaClass)
    }

    @Test
    fun packagesTasksAndUsersListTheServersAnswers() {
        // One launch grants all three modules, so one login covers the three screens opened below.
        start(PRODUCT_MODULE_PACKAGES, PRODUCT_MODULE_TASKS, PRODUCT_MODULE_USERS)
        open(PRODUCT_MODULE_PACKAGES)
        assertEquals(listOf("Installed"), rows().titles())
        // Status 0 is the state in which ListActionsTest finds Stop offered.
        assertEquals(8, rows().filterIsInstance<PackageItem>().count { it.status == 0 })

        open(PRODUCT_MODULE_TASKS)
        val tasks = rows().filterIsInstance<Task>()
        // The screen's order, which is not sorted by id.
        assertEquals(listOf(3, 4, 10, 8, 9, 6, 2, 5, 7, 1000), tasks.map { it.id })
        // status false is what Disable leaves in ListActionsTest.
        assertEquals(listOf(3, 4, 10, 5), tasks.filter { it.status == false }.map { it.id })

        open(PRODUCT_MODULE_USERS)
        // Connected and registered users are checked only once both kinds are in the list.
        waitFor { rows().any { it is ConnectedUser } && rows().any { it is User } }
        assertEquals(listOf("Connected users", "Registered users"), rows().titles())
        val connection = rows().filterIsInstance<ConnectedUser>().single()
        assertEquals(listOf("Alex", "HTTP/HTTPS", "203.0.113.38", true),
            listOf(connection.name, connection.type, connection.ip, connection.canBeKicked))
        assertEquals(listOf("alex", "maria", "cdemo", "guest"), rows().filterIsInstance<User>().map { it.name })
    }

    @Test
    fun logsListAndTheFilterNarrowsToALevel() {
        start(PRODUCT_MODULE_LOGS)
        open(PRODUCT_MODULE_LOGS)
        assertEquals(listOf("Recent Logs"), rows().titles())
        val all = listOf("Volume 1 has crashed.", "Drive 2 is overheating.", "System started to boot up.")
        assertEquals(all, rows().filterIsInstance<LogEntry>().map { it.text })

        // Each level maps to the entries it should keep: Error the first, Warning the second, Info
        // the third; All comes last and restores all three, leaving the filter off.
        val levels = listOf(R.string.Error to all.take(1), R.string.Warning to all.subList(1, 2), R.string.Info to all.drop(2), R.string.All to all)
        for ((level, shown) in levels) {
            // The filter is a toolbar action whose popup is opened anew for each level.
            activity.findViewById<View>(R.id.action_logs_filter).performClick()
            clickPopupItem(activity.getString(level))
            waitFor { rows().filterIsInstance<LogEntry>().map { it.text } == shown }
        }
    }
}
