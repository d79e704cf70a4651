/*
 * Tests the system screen's restart action against two servers. After a local StorageServer
 * restarts, the app must return to the server list. The demo answers with an error snackbar and
 * the app must stay on the system screen. The system module is granted in BillingClient, and the
 * test waits until the repository reports it, so that the CPU and RAM card opens the system screen
 * rather than the premium screen.
 */
package sk.ixbevel.dsmanager.screens.system

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.billing.BillingRepository.Product
import app.dashboard.CpuRamDashboardPlaceholder
import com.android.billingclient.api.BillingClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.StartedAppTest
import sk.ixbevel.dsmanager.find
import sk.ixbevel.dsmanager.loginToDemo
import sk.ixbevel.dsmanager.nav
import sk.ixbevel.dsmanager.screens.MainActivity
import sk.ixbevel.dsmanager.addAndLogIn
import sk.ixbevel.dsmanager.tapCard
import sk.ixbevel.dsmanager.confirm
import sk.ixbevel.dsmanager.waitFor
import stubs.server.StorageServer

class SystemRestartTest : StartedAppTest() {
    /** The system screen's restart menu item, confirmed. */
    private fun MainActivity.restart() {
        // The card must open the system screen; without the grant it would lead to the premium
        // screen, and the toolbar item below would never appear.
        assertEquals(R.id.systemFragment, tapCard(CpuRamDashboardPlaceholder::class.java))
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The item may not be in the menu right after navigation, so the test polls for it before
        // performing it.
        waitFor { toolbar.menu.findItem(R.id.action_system_restart) != null }
        toolbar.menu.performIdentifierAction(R.id.action_system_restart, 0)
        confirm()
    }

    @Test
    fun restartReportsCompletionFromAServerAndAnErrorFromTheDemo() {
        // the server's session has the system module bought; the app queries purchases as it starts
        BillingClient.grantPurchaseForTest(Product.PRODUCT_MODULE_SYSTEM.id)
        val server = StorageServer(0, "admin", "secret", null).start()
        try {
            val activity = launch()
            // Logging in before the repository sees the grant would send the card to the premium
            // screen.
            waitFor { graph.viewModelFactory.billingRepository.isProductPurchased(Product.PRODUCT_MODULE_SYSTEM) }
            activity.addAndLogIn(server)
            activity.restart()
            // a restarted server ends the session: back to the server list
            waitFor { activity.nav.currentDestination?.id == R.id.loginServersFragment }

            // the demo answers no restart: the error shows in a snackbar and the session stays
            activity.loginToDemo().restart()
            waitFor { (find(activity.window.decorView) { it.id == com.google.android.material.R.id.snackbar_text } as TextView?)?.text?.isNotEmpty() == true }
            assertEquals(R.id.systemFragment, activity.nav.currentDestination?.id)
        } finally {
            server.stop()
            // Revoked here because this class has no before or after hook, so the grant cannot
            // reach later tests.
            BillingClient.revokePurchasesForTest()
        }
    }
}
