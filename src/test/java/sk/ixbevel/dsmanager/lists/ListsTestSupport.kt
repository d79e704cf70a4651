package sk.ixbevel.dsmanager.lists

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.dsm.api.SdkConfig
import org.junit.After
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import sk.ixbevel.dsmanager.DashboardScreens
import sk.ixbevel.dsmanager.ScreensTestApp
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.screens.MainActivity
import sk.ixbevel.dsmanager.waitFor
import stubs.server.StorageServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** The main activity and its screens, their client logged in to the storage-server stand-in, whose printed calls are kept. */
@Config(application = ScreensTestApp::class)
abstract class StandInScreenTest {
    private val server = StorageServer(0, "admin", "secret", null).start()
    private val calls = ByteArrayOutputStream()
    private val stdout = System.out.also { System.setOut(PrintStream(calls, true)) }

    @After
    fun stop() {
        System.setOut(stdout)
        server.stop()
    }

    private fun calls(from: Int = 0) = calls.toString().substring(from).lines()

    /** Opens the screen that the dashboard's [action] leads to and waits for its first load, a call holding [load]. */
    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> open(action: Int, vararg load: String): F {
        DashboardScreens(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.bus.login(server.url + "/", "admin", "secret", null, SdkConfig()).blockingGet()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        host.navController.navigate(R.id.authorizedGraph)
        // the screen replaces the dashboard, so that only the screen's own calls reach the server
        host.navController.navigate(action, null, NavOptions.Builder().setPopUpTo(R.id.dashboardFragment, true).build())
        waitFor { calls().any { line -> load.all { it in line } } }
        return host.childFragmentManager.primaryNavigationFragment as F
    }

    /** Runs [action]; the server must then get a call holding all of [request], and after it one holding all of [reload]. */
    fun sendsAndReloads(request: List<String>, vararg reload: String, action: () -> Unit) {
        val from = calls.size()
        action()
        waitFor {
            val sent = calls(from).indexOfFirst { line -> request.all { it in line } }
            sent >= 0 && calls(from).drop(sent + 1).any { line -> reload.all { it in line } }
        }
    }
}
