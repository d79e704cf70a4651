package sk.ixbevel.dsmanager.screens.system

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import sk.ixbevel.dsmanager.DashboardScreens
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.ScreensTestApp
import sk.ixbevel.dsmanager.views.KeyValueView
import sk.ixbevel.dsmanager.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreensTestApp::class)
class SystemScreenTest {
    private val screens = DashboardScreens(ApplicationProvider.getApplicationContext())

    @Test
    fun showsHealthSystemInfoAndUpsOfTheDemoServerAndCopiesARow() {
        screens.loginToDemo()
        val view = screens.show(SystemFragment()).requireView()
        fun row(id: Int) = view.findViewById<KeyValueView>(id)
        val health = view.findViewById<TextView>(R.id.healthTitle)
        waitFor { row(R.id.model).value != null && row(R.id.mode).value != null && health.text.isNotEmpty() }

        assertEquals("Good", health.text.toString())
        assertEquals("DemoDSM", row(R.id.model).value)
        assertEquals("DSM 6.2.2-24922 Update 3", row(R.id.firmware).value)
        assertEquals("33 days, 23 hours, 7 minutes, 47 seconds", row(R.id.uptime).value)
        assertEquals("SLAVE", row(R.id.mode).value)
        // the UPS reports no runtime, so its row is hidden
        assertEquals(View.GONE, row(R.id.estimatedBatteryTime).visibility)

        row(R.id.model).performLongClick()
        val clipboard = view.context.getSystemService(ClipboardManager::class.java)
        assertEquals("DemoDSM", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Model copied to clipboard", ShadowToast.getTextOfLatestToast())
    }
}
