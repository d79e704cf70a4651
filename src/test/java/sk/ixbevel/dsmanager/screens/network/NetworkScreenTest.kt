package sk.ixbevel.dsmanager.screens.network

import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.ixbevel.dsmanager.DashboardScreens
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.ScreensTestApp
import sk.ixbevel.dsmanager.views.KeyValueView
import sk.ixbevel.dsmanager.views.NetworkGraph
import sk.ixbevel.dsmanager.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreensTestApp::class)
class NetworkScreenTest {
    private val screens = DashboardScreens(ApplicationProvider.getApplicationContext())

    @Test
    fun listsTheDemoServersInterfaceAndGraphsEachPolledSample() {
        screens.loginToDemo()
        val view = screens.show(NetworkFragment()).requireView()
        val rows = view.findViewById<LinearLayout>(R.id.interfacesLinear)
        val chart = view.findViewById<NetworkGraph>(R.id.networkChart)
        waitFor { rows.childCount == 1 && chart.data.getDataSetByLabel("download_set", true).entryCount > 0 }

        val row = rows.getChildAt(0)
        assertEquals("eth0", row.findViewById<KeyValueView>(R.id.name).value)
        assertEquals("192.168.1.251", row.findViewById<KeyValueView>(R.id.ipAddress).value)
        assertEquals("Connected, Use DHCP", row.findViewById<KeyValueView>(R.id.type).value)
        assertEquals("Half duplex, MTU 1500", row.findViewById<KeyValueView>(R.id.networkStatus).value)

        val upload = chart.data.getDataSetByLabel("upload_set", true)
        val newest = upload.getEntryForIndex(upload.entryCount - 1)
        assertTrue(newest.y > 0)
        assertEquals(app.billing.util.formatBytes((newest.data as app.utilization.Utilization).upload), view.findViewById<TextView>(R.id.uploadTextView).text.toString())
    }
}
