@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // LoadDeviceAction and KickUserAction are internal

package sk.ixbevel.dsmanager.lists

import app.dashboard.user.KickUserAction
import app.packages.PackageItem
import app.packages.PackageMenuListener
import app.storage.LoadDeviceAction
import app.task.list.Task
import app.task.list.TaskMenuListener
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import sk.ixbevel.dsmanager.screens.logs.LogsFragment
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.screens.packages.PackagesFragment
import sk.ixbevel.dsmanager.screens.storage.StorageFragment
import sk.ixbevel.dsmanager.screens.tasks.TasksFragment
import sk.ixbevel.dsmanager.screens.users.UsersFragment

@RunWith(RobolectricTestRunner::class)
class ListActionsTest : StandInScreenTest() {
    @Test
    fun ejectSendsTheDeviceAndReloadsTheStorage() {
        val screen: StorageFragment = open(R.id.action_dashboardFragment_to_storageFragment, "type=storage")
        sendsAndReloads(listOf("method=eject", "dev_id=usb1"), "type=storage") { LoadDeviceAction("usb1", screen)() }
    }

    @Test
    fun packageStartAndStopSendTheActionAndReload() {
        val screen: PackagesFragment = open(R.id.action_dashboardFragment_to_packagesFragment, "api=SYNO.Core.Package,", "method=list")
        val item = PackageItem("AudioStation", "Audio Station", 0, "6.5", "Synology", true)
        sendsAndReloads(listOf("method=stop", "id=AudioStation"), "api=SYNO.Core.Package,", "method=list") {
            PackageMenuListener(screen, item).onMenuItemClick(RoboMenuItem(R.id.action_package_stop))
        }
        sendsAndReloads(listOf("method=start", "id=AudioStation"), "api=SYNO.Core.Package,", "method=list") {
            PackageMenuListener(screen, item).onMenuItemClick(RoboMenuItem(R.id.action_package_run))
        }
    }

    @Test
    fun kickSendsWhoAndFromAndReloadsTheConnections() {
        val screen: UsersFragment = open(R.id.action_dashboardFragment_to_usersFragment, "api=SYNO.Core.CurrentConnection,", "method=list")
        sendsAndReloads(listOf("method=kick_connection", """{"who":"Alex","from":"203.0.113.38"}"""), "api=SYNO.Core.CurrentConnection,", "method=list") {
            KickUserAction(screen, "Alex", "203.0.113.38")()
        }
    }

    @Test
    fun taskCommandsSendTheirMethodAndReload() {
        val screen: TasksFragment = open(R.id.action_dashboardFragment_to_tasksFragment, "api=SYNO.Core.TaskScheduler,")
        val task = Task(3, "Backup", false, true, true, "bootup")
        for ((item, sent) in listOf(
            R.id.action_task_run to """"method":"run","version":1,"task":[3]""",
            R.id.action_task_enable to """"method":"set_enable","version":1,"status":[{"id":3,"enable":true}]""",
            R.id.action_task_disable to """"status":[{"id":3,"enable":false}]""",
            R.id.action_task_delete to """"method":"delete","version":1,"task":[3]"""
        )) {
            sendsAndReloads(listOf(sent), "api=SYNO.Core.TaskScheduler,") {
                TaskMenuListener(screen, task).onMenuItemClick(RoboMenuItem(item))
            }
        }
    }

    @Test
    fun clearLogsAsksToConfirmThenClearsAndReloads() {
        val screen: LogsFragment = open(R.id.action_dashboardFragment_to_logsFragment, "api=SYNO.Core.SyslogClient.Log,", "method=list")
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_logs_clear))
        sendsAndReloads(listOf("SYNO.Core.SyslogClient.Log", "method=clear"), "api=SYNO.Core.SyslogClient.Log,", "method=list") {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }
}
