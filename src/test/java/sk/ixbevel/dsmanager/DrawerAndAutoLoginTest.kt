package sk.ixbevel.dsmanager

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.billing.util.UserCredential
import app.db.LoginServer
import app.db.insert
import app.dsm.api.SdkConfig
import app.ui.viewholder.DrawerServerDeviceViewHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.OffsetDateTime
import sk.ixbevel.dsmanager.abs.Settings
import sk.ixbevel.dsmanager.screens.MainActivity
import stubs.server.StorageServer

/** The main activity's login jobs against the storage-server stand-in: auto-login on a fresh start, the drawer's switch and logout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreensTestApp::class)
class DrawerAndAutoLoginTest {
    private val server = StorageServer(0, "admin", "secret", null).start()
    private val screens = DashboardScreens(ApplicationProvider.getApplicationContext())

    @After
    fun stop() = server.stop()

    /** The stand-in saved as a row last used [at], with its password, as add-user with remember-me leaves it. */
    private fun saved(id: String, at: OffsetDateTime, host: String = server.url + "/") {
        runBlocking { screens.login.db.loginServerDao.insert(LoginServer(id, null, host, "admin", "DS920+", "nas", at)) }
        screens.login.credentials.save(UserCredential(id, "secret"))
    }

    private fun MainActivity.navController() = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    @Test
    fun autoLoginOnAFreshStartLogsInToTheServerUsedLast() {
        saved("old", OffsetDateTime.now().minusDays(1), "http://127.0.0.1:1/")
        saved("last", OffsetDateTime.now())
        Settings.preferences.edit().putBoolean(screens.app.getString(R.string.PREF_KEY_auto_login), true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.navController().currentDestination?.id == R.id.dashboardFragment }
        assertEquals(server.url + "/", screens.api.sessionId)
    }

    @Test
    fun drawerSwitchesToAnotherServerAndLogsOutToTheServerList() {
        saved("nas", OffsetDateTime.now())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        screens.api.login(server.url + "/", "admin", "secret", null, SdkConfig()).blockingGet()
        activity.navController().navigate(R.id.authorizedGraph)
        val drawer = activity.findViewById<android.view.View>(R.id.nav_view).findViewById<RecyclerView>(R.id.recycler)
        waitFor { drawer.adapter!!.itemCount == 3 }
        layOut(drawer)
        // the title, the saved stand-in and the demo, last; tapping the demo logs in to it
        (drawer.findViewHolderForAdapterPosition(2) as DrawerServerDeviceViewHolder).textView.performClick()
        waitFor { screens.api.sessionId == "http://demo" && activity.navController().currentDestination?.id == R.id.dashboardFragment }

        activity.findViewById<android.view.View>(R.id.logout).performClick()
        waitFor { activity.navController().currentDestination?.id == R.id.loginServersFragment }
        // back on the list, auto-login is off for that return
        assertTrue(activity.navController().currentBackStackEntry!!.arguments!!.getBoolean("disableAutoLogin"))
    }
}
