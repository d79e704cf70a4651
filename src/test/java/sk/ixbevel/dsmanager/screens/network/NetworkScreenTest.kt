/*
 * Logs into the demo, opens the network screen from its dashboard card and checks two things. The
 * single interface row must show the demo server's fixed details. Every sample
 * UtilizationViewModel has polled must appear once, in order, on both the upload and the download
 * line of the chart. The upload label is then compared with the newest sample, formatted by the
 * same formatBytes the app uses.
 */
package sk.ixbevel.dsmanager.screens.network

import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.billing.util.formatBytes
import app.dashboard.NetworkGraphDashboardPlaceholder
import app.utilization.Utilization
import app.utilization.UtilizationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.StartedAppTest
import sk.ixbevel.dsmanager.loginToDemo
import sk.ixbevel.dsmanager.screen
import sk.ixbevel.dsmanager.tapCard
import sk.ixbevel.dsmanager.views.KeyValueView
import sk.ixbevel.dsmanager.views.NetworkGraph
import sk.ixbevel.dsmanager.waitFor

class NetworkScreenTest : StartedAppTest() {
    @Test
    fun listsTheDemoServersInterfaceAndGraphsEachPolledSample() {
        val activity = launch().loginToDemo()
        assertEquals(R.id.networkFragment, activity.tapCard(NetworkGraphDashboardPlaceholder::class.java))
        val view = activity.screen<NetworkFragment>().requireView()
        val rows = view.findViewById<LinearLayout>(R.id.interfacesLinear)
        val chart = view.findViewById<NetworkGraph>(R.id.networkChart)
        // the samples polled since login, one point each on both lines
        val samples = ViewModelProvider(activity)[UtilizationViewModel::class.java].usages
        // Lists the entries of the data set with that label in index order, so they can be
        // compared one for one with the polled samples; true makes the label match ignore case.
        fun graphed(line: String) = chart.data.getDataSetByLabel(line, true).let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it) } }
        // The wait ends only when there is exactly one row and both lines carry the same samples
        // in the same order; while usages still holds null the comparison is false and it keeps
        // polling.
        waitFor { rows.childCount == 1 && graphed("upload_set").map { it.data } == samples.value && graphed("download_set").map { it.data } == samples.value }

        val row = rows.getChildAt(0)
        assertEquals("eth0", row.findViewById<KeyValueView>(R.id.name).value)
        assertEquals("192.168.1.251", row.findViewById<KeyValueView>(R.id.ipAddress).value)
        assertEquals("Connected, Use DHCP", row.findViewById<KeyValueView>(R.id.type).value)
        assertEquals("Half duplex, MTU 1500", row.findViewById<KeyValueView>(R.id.networkStatus).value)

        // A point's height is its own sample's upload as Float, so a sample with upload 1200 must
        // sit at y = 1200f; every demo sample is also expected to show some upload.
        assertTrue(graphed("upload_set").all { it.y == (it.data as Utilization).upload.toFloat() && it.y > 0 })
        // There is no positive check here, so a download of zero still passes.
        assertTrue(graphed("download_set").all { it.y == (it.data as Utilization).download.toFloat() })
        assertEquals(formatBytes(samples.value!!.last().upload), view.findViewById<TextView>(R.id.uploadTextView).text.toString())
    }
}
