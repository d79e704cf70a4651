package sk.ixbevel.dsmanager.screens.system

import android.app.Application
import app.billing.SystemRepository
import app.billing.util.observeOnScheduler
import app.billing.util.subscribeOnIo
import app.dsm.api.SdkConfig
import app.dsm.api.SynologyApiClient
import app.screens.system.SystemStateFailureConsumer
import app.screens.system.SystemStateRefreshAction
import app.screens.system.SystemViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.ixbevel.dsmanager.awaitMain
import sk.ixbevel.dsmanager.demoApi
import stubs.server.StorageServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SystemRestartTest {

    @Test
    fun restartReportsCompletionFromAServerAndAnErrorFromTheDemo() {
        val server = StorageServer(0, "admin", "secret", null).start()
        try {
            val api = SynologyApiClient()
            api.login(server.url, "admin", "secret", null, SdkConfig()).blockingGet()
            val viewModel = SystemViewModel(SystemRepository(api))
            restart(viewModel)
            awaitMain { viewModel.actionCompleted.value != null }
            assertEquals(Unit, viewModel.actionCompleted.value!!.getContentIfNotHandled())
        } finally {
            server.stop()
        }

        val demo = SystemViewModel(SystemRepository(demoApi()))
        demo.events.observeForever {}
        restart(demo)
        awaitMain { demo.events.value?.error != null }
        assertNull(demo.actionCompleted.value)
    }

    /** What the restart menu item runs once confirmed. */
    private fun restart(viewModel: SystemViewModel) {
        viewModel.disposables.add(viewModel.client.reboot().subscribeOnIo().observeOnScheduler(viewModel.scheduler)
            .subscribe(SystemStateRefreshAction(viewModel), SystemStateFailureConsumer(viewModel)))
    }
}
