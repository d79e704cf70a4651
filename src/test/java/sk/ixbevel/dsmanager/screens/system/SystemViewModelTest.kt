package sk.ixbevel.dsmanager.screens.system

import android.app.Application
import app.billing.SystemRepository
import app.billing.util.applyCompletableSchedulers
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SystemViewModelTest {

    @Test
    fun loadsHealthSystemInfoAndUpsFromTheDemoServer() {
        val viewModel = SystemViewModel(SystemRepository(demoApi()))
        viewModel.events.observeForever {}
        awaitMain { viewModel.events.value?.run { status != null && info != null && ups != null && !loading } == true }

        val state = viewModel.events.value!!
        assertEquals(false, state.status!!.isSystemCrashed)
        assertEquals("DemoDSM", state.info!!.model)
        assertEquals("815:7:47", state.info!!.upTime)
        assertEquals("SLAVE", state.ups!!.mode)
        assertNull(state.error)
    }
}
