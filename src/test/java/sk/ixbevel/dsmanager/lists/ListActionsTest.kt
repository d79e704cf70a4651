@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // LoadDeviceAction and KickUserAction are internal

package sk.ixbevel.dsmanager.lists

import androidx.fragment.app.Fragment
import app.dashboard.user.KickUserAction
import app.dsm.api.SdkConfig
import app.dsm.api.SynologyApiClient
import app.packages.PackageItem
import app.packages.PackageMenuListener
import app.storage.LoadDeviceAction
import app.task.list.Task
import app.task.list.TaskMenuListener
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.awaitMain
import sk.ixbevel.dsmanager.screens.packages.PackagesFragment
import sk.ixbevel.dsmanager.screens.storage.StorageFragment
import sk.ixbevel.dsmanager.screens.tasks.TasksFragment
import sk.ixbevel.dsmanager.screens.users.UsersFragment
import stubs.server.StorageServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
@Config(application = ListsTestApp::class)
class ListActionsTest {
    private val server = StorageServer(0, "admin", "secret", null).start()
    private val calls = ByteArrayOutputStream()
    private val stdout = System.out.also { System.setOut(PrintStream(calls, true)) }

    @After
    fun stop() {
        System.setOut(stdout)
        server.stop()
    }

    /** Opens [screen] logged in to the storage server and waits for its first load, a call holding [reload]. */
    private fun <F : Fragment> open(screen: F, vararg reload: String): F =
        show(screen, SynologyApiClient().apply { login(server.url + "/", "admin", "secret", null, SdkConfig()).blockingGet() }).also {
            awaitMain { calls.toString().lines().any { line -> reload.all { it in line } } }
        }

    /** Runs [action]; the server must then get a call holding all of [request], and after it one holding all of [reload]. */
    private fun sendsAndReloads(request: List<String>, vararg reload: String, action: () -> Unit) {
        val from = calls.size()
        action()
        awaitMain {
            val lines = calls.toString().substring(from).lines()
            val sent = lines.indexOfFirst { line -> request.all { it in line } }
            sent >= 0 && lines.drop(sent + 1).any { line -> reload.all { it in line } }
        }
    }

    @Test
    fun ejectSendsTheDeviceAndReloadsTheStorage() {
        val screen = open(StorageFragment(), "type=storage")
        sendsAndReloads(listOf("method=eject", "dev_id=usb1"), "type=storage") { LoadDeviceAction("usb1", screen)() }
    }

    @Test
    fun packageStartAndStopSendTheActionAndReload() {
        val screen = open(PackagesFragment(), "api=SYNO.Core.Package,", "method=list")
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
        val screen = open(UsersFragment(), "api=SYNO.Core.CurrentConnection,", "method=list")
        sendsAndReloads(listOf("method=kick_connection", """{"who":"Alex","from":"203.0.113.38"}"""), "api=SYNO.Core.CurrentConnection,", "method=list") {
            KickUserAction(screen, "Alex", "203.0.113.38")()
        }
    }

    @Test
    fun taskCommandsSendTheirMethodAndReload() {
        val screen = open(TasksFragment(), "api=SYNO.Core.TaskScheduler,")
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
}
