/*
 * Checks the server list as it first appears: saved rows and the demo row, demo login, removing a
 * row, and the show-demo setting. Rows are inserted into the login repository before launch. The
 * list is then read back through its laid-out recycler, by the titles of its server-row holders.
 */
package sk.ixbevel.dsmanager

import androidx.recyclerview.widget.RecyclerView
import app.billing.util.UserCredential
import app.db.LoginServer
import app.db.findByHostAndUsername
import app.db.insert
import app.ui.viewholder.LoginServerDeviceViewHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.OffsetDateTime
import sk.ixbevel.dsmanager.abs.Settings
import sk.ixbevel.dsmanager.screens.MainActivity
import sk.ixbevel.dsmanager.screens.login.LoginServersFragment

/** The server list as the app opens on it: saved rows and the demo row, the demo login, removing a row, the show-demo setting. */
class LoginServersTest : StartedAppTest() {
    /** A row saved before the app opens, as an earlier login with remember-me leaves it. */
    private fun saved(id: String, host: String, at: OffsetDateTime) =
        runBlocking { loginViewModel.serverRepository.insert(LoginServer(id, null, host, "admin", "DS920+", "nas-$id", at)) }

    /** The titles of the list's server rows, top to bottom. */
    private fun MainActivity.rows(): List<String> {
        // The list is laid out tall so that every row has a bound holder.
        val recycler = layOut(screen<LoginServersFragment>().requireView().findViewById<RecyclerView>(R.id.recycler))
        // mapNotNull drops positions whose holder is not a server row, so only server titles are
        // returned.
        return (0 until recycler.adapter!!.itemCount).mapNotNull {
            (recycler.findViewHolderForAdapterPosition(it) as? LoginServerDeviceViewHolder)?.titleView?.text?.toString()
        }
    }

    @Test
    fun savedServersAreListedNewestLoginFirstWithTheDemoEntry() {
        // One row is a day older than the other, so sorting by last use decides their order.
        saved("a", "http://old:5000/", OffsetDateTime.now().minusDays(1))
        saved("b", "http://new:5000/", OffsetDateTime.now())
        val activity = launch()
        waitFor { activity.rows().size == 3 }
        // Newest first, with the demo row last.
        assertEquals(listOf("http://new:5000/", "http://old:5000/", "demo"), activity.rows())
    }

    @Test
    fun demoEntryLogsInToTheDemoServerAndSavesNothing() {
        launch().loginToDemo()
        // The demo login sets these credentials in the view model.
        assertEquals(kotlin.Pair("http://demo", "mockDebugUser57f5s5v"), loginViewModel.credentials.value)
        assertTrue(api.isLoggedIn)
        // The demo login leaves no row in the repository.
        assertNull(runBlocking { loginViewModel.serverRepository.findByHostAndUsername("http://demo", "mockDebugUser57f5s5v") })
    }

    @Test
    fun removingARowDeletesItAndItsPassword() {
        saved("a", "http://nas:5000/", OffsetDateTime.now())
        loginViewModel.configProvider.save(UserCredential("a", "secret"))
        val activity = launch()
        waitFor { "http://nas:5000/" in activity.rows() }
        // Remove is reached through the row's More popup and then confirmed in a dialog.
        clickText(activity, activity.getString(R.string.More))
        clickPopupItem(activity.getString(R.string.Remove))
        confirm()
        waitFor { activity.rows() == listOf("demo") }
        // Removing the row also deletes its password, so loading that id returns null.
        assertNull(loginViewModel.configProvider.load("a"))
    }

    @Test
    fun listFollowsTheShowDemoSetting() {
        val activity = launch()
        waitFor { activity.rows() == listOf("demo") }
        // The setting changes while the list is open, and the list must update without a relaunch.
        Settings.preferences.edit().putBoolean(activity.getString(R.string.PREF_KEY_show_demo), false).commit()
        waitFor { activity.rows().isEmpty() }
    }
}
