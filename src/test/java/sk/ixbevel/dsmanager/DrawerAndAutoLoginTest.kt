/*
 * Checks the main activity's login behaviour against a StorageServer that accepts admin/secret
 * without a second factor. Server rows and their passwords are written straight into the login
 * repository and credential store before the activity launches, just as a remembered login leaves
 * them. One test checks that auto-login on start picks the row used last. The other switches
 * servers from the drawer and then logs out.
 */
package sk.ixbevel.dsmanager

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.billing.util.UserCredential
import app.db.LoginServer
import app.db.insert
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.OffsetDateTime
import sk.ixbevel.dsmanager.abs.Settings
import stubs.server.StorageServer

/** The main activity's login jobs against the storage-server stand-in: auto-login on a fresh start, the drawer's switch and logout. */
class DrawerAndAutoLoginTest : StartedAppTest() {
    /**
     * Port 0 is passed through to StorageServer, and the tests read the address it ends up on from
     * server.url. JUnit builds a new test instance per method, so each test gets its own server,
     * which the After method stops.
     */
    private val server = StorageServer(0, "admin", "secret", null).start()

    @After
    fun stop() = server.stop()

    /** A row saved before the app opens, last used [at], with its password, as add-user with remember-me leaves it. */
    private fun saved(id: String, at: OffsetDateTime, host: String = server.url + "/") {
        // The insert runs inside runBlocking so the row is stored before launch() opens the list
        // that reads it.
        runBlocking { loginViewModel.serverRepository.insert(LoginServer(id, null, host, "admin", "DS920+", "nas", at)) }
        // The password is saved under the same id as the row, which is how a row finds its
        // credential.
        loginViewModel.configProvider.save(UserCredential(id, "secret"))
    }

    @Test
    fun autoLoginOnAFreshStartLogsInToTheServerUsedLast() {
        // The older row points at port 1 on localhost, where a login is not expected to succeed;
        // reaching the dashboard with this server's session shows the newer row was chosen.
        saved("old", OffsetDateTime.now().minusDays(1), "http://127.0.0.1:1/")
        saved("last", OffsetDateTime.now())
        // commit writes synchronously, so the auto-login flag is in place before the activity
        // starts; the base class clears Settings after each test.
        Settings.preferences.edit().putBoolean(ApplicationProvider.getApplicationContext<Context>().getString(R.string.PREF_KEY_auto_login), true).commit()
        val activity = launch()
        waitFor { activity.nav.currentDestination?.id == R.id.dashboardFragment }
        // The API's session id is the server address with its trailing slash, the same form as the
        // stored host.
        assertEquals(server.url + "/", api.sessionId)
    }

    @Test
    fun drawerSwitchesToAnotherServerAndLogsOutToTheServerList() {
        saved("nas", OffsetDateTime.now())
        // Starting on the demo gives the drawer a current server, so tapping the saved row is a
        // real switch.
        val activity = launch().loginToDemo()
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).open()
        val drawer = activity.findViewById<View>(R.id.nav_view).findViewById<RecyclerView>(R.id.recycler)
        // the title, the saved stand-in and the demo, the one in use
        waitFor { drawer.adapter!!.itemCount == 3 }
        // Laying the drawer's list out binds all three rows so their texts can be searched.
        layOut(drawer)
        (find(drawer) { it is TextView && it.text.toString() == server.url + "/" }!!.parent as View).performClick()
        // Both the session change and the return to the dashboard are awaited, since either can
        // land first.
        waitFor { api.sessionId == server.url + "/" && activity.nav.currentDestination?.id == R.id.dashboardFragment }

        activity.findViewById<View>(R.id.logout).performClick()
        waitFor { activity.nav.currentDestination?.id == R.id.loginServersFragment }
        // Logout clears the API's session id.
        assertNull(api.sessionId)
        // back on the list, auto-login is off for that return
        assertTrue(activity.nav.currentBackStackEntry!!.arguments!!.getBoolean("disableAutoLogin"))
    }
}
