/*
 * Checks the two-factor sheet that a saved row of a code-requiring server brings up. Before each
 * test System.out is wrapped, so login lines printed by the StorageServer are copied into logins
 * while still being printed. The original stream is restored afterwards. openSheet seeds the row
 * and its password, taps the row and waits for the sheet. The tests then read the login attempts
 * the server received from logins.
 */
package sk.ixbevel.dsmanager

import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import app.billing.util.UserCredential
import app.db.LoginServer
import app.db.insert
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.OffsetDateTime
import sk.ixbevel.dsmanager.screens.MainActivity
import sk.ixbevel.dsmanager.screens.login.verification.LoginVerificationFragment
import stubs.server.StorageServer

/**
 * The two-factor sheet as a saved row of a two-factor server brings it up: Login at exactly six characters, the code
 * and the trust choice handed back to the login (as the stand-in receives them), Cancel hands back nothing.
 */
class LoginVerificationTest : StartedAppTest() {
    /**
     * This server requires the code 123456 after the password.
     */
    private val server = StorageServer(0, "admin", "secret", "123456").start()
    /**
     * The original stream is kept so the After method can put it back.
     */
    private val out = System.out
    /** The login calls the stand-in prints. */
    private val logins = StringBuffer()

    @Before
    fun listen() = System.setOut(object : PrintStream(out, true) {
        override fun println(x: String?) {
            // Only lines that the server prints with its prefix and that mention method=login are
            // recorded.
            if (x != null && x.startsWith("StorageServer:") && "method=login" in x) logins.append(x).append('\n')
            super.println(x)
        }
    })

    @After
    fun stop() {
        System.setOut(out)
        server.stop()
    }

    /** Opens the app on the saved two-factor server, taps its row and waits for the sheet. */
    private fun openSheet(): Pair<MainActivity, LoginVerificationFragment> {
        runBlocking { loginViewModel.serverRepository.insert(LoginServer("a", null, server.url + "/", "admin", null, "nas", OffsetDateTime.now())) }
        loginViewModel.configProvider.save(UserCredential("a", "secret"))
        val activity = launch()
        waitFor { server.url + "/" in visibleText(activity.window.decorView) }
        clickText(activity, server.url + "/")
        // Both the destination and the sheet's view are awaited, since the sheet's widgets are
        // read right after this returns.
        waitFor { activity.nav.currentDestination?.id == R.id.loginVerificationFragment && activity.sheet()?.view != null }
        return activity to activity.sheet()!!
    }

    /**
     * singleOrNull yields null when there is no sheet, and also when more than one is present.
     */
    private fun MainActivity.sheet() = supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments
        .filterIsInstance<LoginVerificationFragment>().singleOrNull()

    @Test
    fun loginHandsBackTheSixCharacterCodeAndTheTrustChoice() {
        val (activity, sheet) = openSheet()
        val code = sheet.requireView().findViewById<EditText>(R.id.otpEditText)
        val login = sheet.requireView().findViewById<Button>(R.id.loginButton)
        // Five characters leave Login disabled and six enable it.
        code.setText("12345")
        assertFalse(login.isEnabled)
        code.setText("123456")
        assertTrue(login.isEnabled)
        sheet.requireView().findViewById<CompoundButton>(R.id.trustCheckbox).isChecked = true
        login.performClick()
        waitFor { activity.nav.currentDestination?.id == R.id.dashboardFragment }
        assertTrue(logins.lines()[1], "enable_device_token=yes, otp_code=123456" in logins.lines()[1])
    }

    @Test
    fun cancelHandsBackNothing() {
        val (activity, sheet) = openSheet()
        sheet.requireView().findViewById<Button>(R.id.cancelButton).performClick()
        // Cancel must return to the server list and remove the sheet.
        waitFor { activity.nav.currentDestination?.id == R.id.loginServersFragment && activity.sheet() == null }
        // a handed-back code would start a login at once, and its progress dialog with it
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // Only the first password login reaches the server; the trailing newline adds an empty
        // element to lines(), which is not counted.
        assertEquals(1, logins.lines().count { it.isNotEmpty() })
    }
}
