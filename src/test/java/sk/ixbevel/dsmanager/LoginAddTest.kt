/*
 * Checks the add-server and add-user flows, two-factor login, logging in from a saved row and
 * editing a row. Each test drives the screens through their widgets against StorageServers that it
 * starts and tracks in servers, all stopped after the test. The extension helpers chain up:
 * connect fills the add-server form, and addUser builds on it to fill the add-user form. Results
 * are then read back from the navigation controller, the login repository, the credential store
 * and the login view model.
 */
package sk.ixbevel.dsmanager

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import app.billing.util.UserCredential
import app.db.LoginServer
import app.db.findByCredentialsId
import app.db.findByHostAndUsername
import app.db.insert
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.OffsetDateTime
import sk.ixbevel.dsmanager.screens.MainActivity
import sk.ixbevel.dsmanager.screens.login.verification.LoginVerificationFragment
import stubs.server.StorageServer
import java.util.Collections
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** Adding a server and a user, two-factor, a saved row and its edit, as a user does them against the storage-server stand-in. */
class LoginAddTest : StartedAppTest() {
    /**
     * Collects every server a test starts, so the After method can stop them all, however many
     * there are.
     */
    private val servers = ArrayList<StorageServer>()

    /**
     * A non-null code makes the server require that two-factor code on login.
     */
    private fun server(password: String, code: String? = null) = StorageServer(0, "admin", password, code).start().also { servers.add(it) }

    @After
    fun stopServers() = servers.forEach { it.stop() }

    /**
     * Sets the text directly, which triggers the field's text watchers just as typing would.
     */
    private fun MainActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Taps the button [id], which a user can only do while it is enabled. */
    private fun MainActivity.tap(id: Int) = findViewById<View>(id).also { assertTrue(it.isEnabled) }.performClick()

    /**
     * Finds the Material snackbar's text view anywhere in the window; null while no snackbar is
     * shown.
     */
    private fun MainActivity.snackbar() =
        (find(window.decorView) { it.id == com.google.android.material.R.id.snackbar_text } as TextView?)?.text?.toString()

    /** From the server list: the add button, then the stand-in's address (or a dead port) and Connect. */
    private fun MainActivity.connect(port: Int) {
        // The add button is tapped only from the server list; after a failed connect the
        // add-server form is already showing and is filled in again in place.
        if (nav.currentDestination?.id == R.id.loginServersFragment) findViewById<View>(R.id.addAction).performClick()
        // Waiting for the host field covers the navigation to the add-server form.
        waitFor { findViewById<View>(R.id.hostEditText) != null }
        type(R.id.hostEditText, "127.0.0.1")
        type(R.id.portEditText, port.toString())
        tap(R.id.connectButton)
    }

    /** Adds [server] and fills the add-user form; Login is left to the test. */
    private fun MainActivity.addUser(server: StorageServer, password: String, remember: Boolean) {
        // The add-server step must open add-user before the form exists, hence the wait that
        // follows.
        connect(server.port)
        waitFor { nav.currentDestination?.id == R.id.addUserFragment }
        type(R.id.usernameEditText, "admin")
        type(R.id.passwordEditText, password)
        findViewById<CompoundButton>(R.id.rememberMeCheckbox).isChecked = remember
    }

    private fun MainActivity.login() = tap(R.id.loginButton)

    /**
     * The repository stores hosts with a trailing slash, so one is appended to the server's url.
     */
    private fun row(url: String) = runBlocking { loginViewModel.serverRepository.findByHostAndUsername("$url/", "admin") }

    @Test
    fun connectOpensAddUserWithTheServersHostnameOrShowsTheError() {
        val server = server("secret")
        val activity = launch()
        // Port 1 on localhost is not expected to answer, so the connect should fail with a
        // snackbar and the add-server screen should stay current.
        activity.connect(1)
        waitFor { activity.snackbar() != null }
        assertEquals(R.id.addServerFragment, activity.nav.currentDestination!!.id)
        activity.connect(server.port)
        waitFor { activity.nav.currentDestination?.id == R.id.addUserFragment }
        // The add-user title shows the hostname that the server reports.
        assertEquals(StorageServer.HOSTNAME, activity.findViewById<TextView>(R.id.title).text.toString())
        // The server's address is handed to add-user as the hostNameOrQuickConnect argument.
        assertEquals(server.url + "/", activity.nav.currentBackStackEntry!!.arguments!!.getString("hostNameOrQuickConnect"))
    }

    @Test
    fun loginWithRememberMeSavesTheServerAndPasswordAndAWrongPasswordShowsTheServersError() {
        val server = server("secret")
        val activity = launch()
        // A wrong password first, so the same form is then reused for the successful login.
        activity.addUser(server, "wrong", remember = true)
        activity.login()
        waitFor { activity.snackbar() != null }
        // The snackbar carries the error text the server returned for the failed login.
        assertTrue(activity.snackbar()!!.contains("No such account or incorrect password"))
        activity.type(R.id.passwordEditText, "secret")
        activity.login()
        // With remember-me the test expects to land back on the server list with the new row
        // shown.
        waitFor { activity.nav.currentDestination?.id == R.id.loginServersFragment && server.url + "/" in visibleText(activity.window.decorView) }
        val row = row(server.url)!!
        assertEquals(StorageServer.HOSTNAME, row.hostName)
        // The row's userCredentialsId is the key under which the password was saved.
        assertEquals("secret", loginViewModel.configProvider.load(row.userCredentialsId).password)
    }

    @Test
    fun loginWithoutRememberMeSavesNothingAndLogsNoPasswordOrCookie() {
        val server = server("secret")
        // Synchronized, since OkHttp may log from its own threads while the test thread reads the
        // list.
        val logged = Collections.synchronizedList(ArrayList<String>())
        // Records go to the logger named after OkHttpClient's class; the handler is attached
        // before the login and removed after it.
        val okHttpLog = Logger.getLogger(OkHttpClient::class.java.name)
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() = Unit
            override fun close() = Unit
        }
        okHttpLog.addHandler(handler)
        val activity = launch()
        activity.addUser(server, "secret", remember = false)
        activity.login()
        waitFor { activity.nav.currentDestination?.id == R.id.dashboardFragment }
        // Detaching the handler before the asserts stops later calls from adding records while
        // they run.
        okHttpLog.removeHandler(handler)
        // The view model's credentials pair holds the host with trailing slash and the user name.
        assertEquals(kotlin.Pair(server.url + "/", "admin"), loginViewModel.credentials.value)
        // Without remember-me no repository row is created.
        assertNull(row(server.url))
        // the calls are logged, their bodies and headers are not
        assertTrue(logged.any { it.startsWith("--> POST " + server.url) })
        // No record may contain the password or a Cookie header; on failure the whole log is
        // printed.
        assertTrue(logged.toString(), logged.none { "secret" in it || "Cookie" in it })
    }

    @Test
    fun twoFactorCodeRetriesTheSameLogin() {
        // This server accepts only the code 123456 as the second factor.
        val server = server("secret", "123456")
        val activity = launch()
        activity.addUser(server, "secret", remember = false)
        activity.login()
        // The first sheet is kept so the next call waits for a different sheet instead of
        // answering the same one.
        val sheet = activity.enterCode("000000", null)
        // a wrong code brings the sheet back; the right one logs in
        activity.enterCode("123456", sheet)
        waitFor { activity.nav.currentDestination?.id == R.id.dashboardFragment }
        assertEquals(kotlin.Pair(server.url + "/", "admin"), loginViewModel.credentials.value)
    }

    @Test
    fun savedRowLogsInWithItsStoredPassword() {
        val server = server("secret")
        // A row saved before launch, with its password under the same id "a".
        runBlocking { loginViewModel.serverRepository.insert(LoginServer("a", null, server.url + "/", "admin", null, "nas", OffsetDateTime.now())) }
        loginViewModel.configProvider.save(UserCredential("a", "secret"))
        val activity = launch()
        waitFor { server.url + "/" in visibleText(activity.window.decorView) }
        // Tapping the row's address text logs in with the stored password, with no form shown.
        clickText(activity, server.url + "/")
        waitFor { activity.nav.currentDestination?.id == R.id.dashboardFragment }
        assertEquals(kotlin.Pair(server.url + "/", "admin"), loginViewModel.credentials.value)
    }

    @Test
    fun editUpdatesTheSameRowAndItsPassword() {
        // Two servers: the row starts on old and is edited to point at moved, which has a
        // different password.
        val old = server("secret")
        val moved = server("changed")
        runBlocking { loginViewModel.serverRepository.insert(LoginServer("a", null, old.url + "/", "admin", null, "nas", OffsetDateTime.now())) }
        loginViewModel.configProvider.save(UserCredential("a", "secret"))
        val activity = launch()
        waitFor { old.url + "/" in visibleText(activity.window.decorView) }
        // Edit is reached through the row's More popup menu.
        clickText(activity, activity.getString(R.string.More))
        clickPopupItem(activity.getString(R.string.Edit))
        waitFor { activity.nav.currentDestination?.id == R.id.addServerFragment }
        // The edit form is prefilled from the row, including its port.
        assertEquals(old.port.toString(), activity.findViewById<EditText>(R.id.portEditText).text.toString())
        // Already on add-server, connect skips the add button and only replaces host and port.
        activity.connect(moved.port)
        waitFor { activity.nav.currentDestination?.id == R.id.addUserFragment }
        // The add-user form is prefilled with the row's stored password.
        assertEquals("secret", activity.findViewById<EditText>(R.id.passwordEditText).text.toString())
        activity.type(R.id.passwordEditText, "changed")
        activity.findViewById<CompoundButton>(R.id.rememberMeCheckbox).isChecked = true
        activity.login()
        waitFor { activity.nav.currentDestination?.id == R.id.loginServersFragment && moved.url + "/" in visibleText(activity.window.decorView) }
        // The row keeps its credentials id "a" and only its host changes, so no row remains under
        // the old address.
        assertEquals(moved.url + "/", runBlocking { loginViewModel.serverRepository.findByCredentialsId("a") }!!.host)
        assertNull(row(old.url))
        assertEquals("changed", loginViewModel.configProvider.load("a").password)
    }
}

/** Waits for the two-factor sheet that follows [previous], types [code] and presses its Login. */
private fun MainActivity.enterCode(code: String, previous: LoginVerificationFragment?): LoginVerificationFragment {
    // Declared as a var outside the waitFor lambda so the found sheet survives the wait.
    var sheet: LoginVerificationFragment? = null
    waitFor {
        // The sheet is a dialog fragment in the nav host's child fragments, so it is searched for
        // there.
        sheet = supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments
            .filterIsInstance<LoginVerificationFragment>().lastOrNull { it !== previous && it.dialog?.isShowing == true }
        sheet != null
    }
    // The code and the click go to views inside the sheet's own view.
    sheet!!.requireView().findViewById<EditText>(R.id.otpEditText).setText(code)
    sheet!!.requireView().findViewById<View>(R.id.loginButton).performClick()
    return sheet!!
}
