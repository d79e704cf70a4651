/*
 * Logs into the demo, opens the system screen from the CPU and RAM card and waits until it is
 * filled. It then compares the screen's rows with the demo server's fixed answers. Finally it
 * checks that a long press on a row copies the row's value to the clipboard and reports this in a
 * toast.
 */
package sk.ixbevel.dsmanager.screens.system

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import app.dashboard.CpuRamDashboardPlaceholder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.StartedAppTest
import sk.ixbevel.dsmanager.loginToDemo
import sk.ixbevel.dsmanager.tapCard
import sk.ixbevel.dsmanager.views.KeyValueView
import sk.ixbevel.dsmanager.waitFor

class SystemScreenTest : StartedAppTest() {
    @Test
    fun showsHealthSystemInfoAndUpsOfTheDemoServerAndCopiesARow() {
        val activity = launch().loginToDemo()
        activity.tapCard(CpuRamDashboardPlaceholder::class.java)
        // Looks up the row in the whole activity, not only in the system fragment's view.
        fun row(id: Int) = activity.findViewById<KeyValueView>(id)
        val health = activity.findViewById<TextView>(R.id.healthTitle)
        // Only model, mode and health are waited for; the remaining rows are read as soon as these
        // are set.
        waitFor { row(R.id.model).value != null && row(R.id.mode).value != null && health.text.isNotEmpty() }

        assertEquals("Good", health.text.toString())
        assertEquals("DemoDSM", row(R.id.model).value)
        assertEquals("DSM 6.2.2-24922 Update 3", row(R.id.firmware).value)
        assertEquals("33 days, 23 hours, 7 minutes, 47 seconds", row(R.id.uptime).value)
        assertEquals("SLAVE", row(R.id.mode).value)
        // the UPS reports no runtime, so its row is hidden
        assertEquals(View.GONE, row(R.id.estimatedBatteryTime).visibility)

        row(R.id.model).performLongClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The clipboard gets the row's value, not its key.
        assertEquals("DemoDSM", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The toast names the row by its key.
        assertEquals("Model copied to clipboard", ShadowToast.getTextOfLatestToast())
    }
}
