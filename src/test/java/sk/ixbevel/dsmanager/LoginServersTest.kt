package sk.ixbevel.dsmanager

import android.app.Application
import app.billing.util.UserCredential
import app.db.LoginServer
import app.db.insert
import app.login.LoginEvent
import app.login.LoginServerDevice
import app.login.LoginServersViewModel
import app.login.LoginState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.OffsetDateTime
import sk.ixbevel.dsmanager.abs.Settings

/** The server list's jobs on its view model: saved rows, the demo entry, removing a row, the show-demo setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginServersTest {
    private val f = LoginFixture()

    private fun saved(id: String, host: String, at: OffsetDateTime) =
        LoginServer(id, null, host, "admin", "DS920+", "nas-$id", at).also { runBlocking { f.db.loginServerDao.insert(it) } }

    private fun listModel() = LoginServersViewModel(f.history, f.loginViewModel).also { it.events.observed() }

    @Test
    fun savedServersAreListedNewestLoginFirstWithTheDemoEntry() {
        saved("a", "http://old:5000/", OffsetDateTime.now().minusDays(1))
        saved("b", "http://new:5000/", OffsetDateTime.now())
        val model = listModel()
        waitFor { model.events.value?.servers?.size == 2 }
        val state = model.events.value!!
        assertEquals(listOf("b", "a"), state.servers.map { it.userCredentialsId })
        assertTrue(state.showDemo)
    }

    @Test
    fun demoEntryLogsInToTheDemoServerAndSavesNothing() {
        val model = listModel()
        model.login(LoginServerDevice("demo", null, "demo", "demo"), null)
        waitFor { model.events.value?.loginEvents != null }
        assertEquals(LoginEvent.LOGGING_SUCCESSFUL, model.events.value!!.loginEvents.contentIfNotHandled)
        assertEquals(kotlin.Pair("http://demo", "mockDebugUser57f5s5v"), f.loginViewModel.credentials.value)
        assertTrue(f.api.isLoggedIn)
        assertTrue(model.events.value!!.servers.isEmpty())
    }

    @Test
    fun removingARowDeletesItAndItsPassword() {
        saved("a", "http://nas:5000/", OffsetDateTime.now())
        f.credentials.save(UserCredential("a", "secret"))
        val model = listModel()
        waitFor { model.events.value?.servers?.size == 1 }
        runBlocking { model.removeLoginServer(LoginServerDevice("a", "DS920+", "http://nas:5000/", "admin")) }
        waitFor { model.events.value?.servers?.isEmpty() == true }
        assertNull(f.credentials.load("a"))
    }

    @Test
    fun listFollowsTheShowDemoSetting() {
        val model = listModel()
        waitFor { model.events.value?.showDemo == true }
        Settings.preferences.edit().putBoolean(f.context.getString(R.string.PREF_KEY_show_demo), false).commit()
        waitFor { model.events.value?.showDemo == false }
        assertFalse(model.events.value!!.showDemo)
    }
}
