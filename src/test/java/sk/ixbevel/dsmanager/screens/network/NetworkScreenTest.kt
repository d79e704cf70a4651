package sk.ixbevel.dsmanager.screens.network

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.billing.EthernetRepository
import app.billing.UtilizationPoller
import app.billing.util.formatBytes
import app.dashboard2.DashboardViewModel
import app.utilization.Utilization
import app.utilization.UtilizationViewModel
import com.chibatching.kotpref.Kotpref
import com.google.android.material.textview.MaterialTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.awaitMain
import sk.ixbevel.dsmanager.demoApi
import sk.ixbevel.dsmanager.views.NetworkGraph

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkScreenTest {

    @Test
    fun listsTheDemoServersInterfaces() {
        val viewModel = DashboardViewModel(EthernetRepository(demoApi()))
        viewModel.events.observeForever {}
        awaitMain { viewModel.events.value?.interfaces != null }

        val eth0 = viewModel.events.value!!.interfaces!!.single()
        assertEquals("eth0", eth0.ifname)
        assertEquals("192.168.1.251", eth0.ip)
        assertEquals("connected", eth0.status)
    }

    @Test
    fun graphShowsEachPolledSampleAndTheNewestTraffic() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Kotpref.init(context)
        val usages = UtilizationViewModel(UtilizationPoller(demoApi())).usages
        var samples: List<Utilization> = emptyList()
        usages.observeForever { samples = it }
        awaitMain { samples.isNotEmpty() }

        context.setTheme(R.style.AppTheme)
        val chart = NetworkGraph(context, Robolectric.buildAttributeSet().build())
        val upload = MaterialTextView(context)
        val download = MaterialTextView(context)
        NetworkFragment.updateChart(samples, chart, upload, download)

        assertEquals(samples.size, chart.data.getDataSetByLabel("download_set", true).entryCount)
        assertEquals(samples.last().upload.toFloat(), chart.data.getDataSetByLabel("upload_set", true).getEntryForIndex(samples.size - 1).y)
        assertEquals(formatBytes(samples.last().upload), upload.text.toString())
        assertEquals(formatBytes(samples.last().download), download.text.toString())
    }
}
