package sk.ixbevel.dsmanager

import android.os.Looper
import app.dsm.api.DsManagerApi
import app.dsm.api.SdkConfig
import app.dsm.api.SynologyApiClient
import org.robolectric.Shadows.shadowOf

/** A client logged in to the demo server, as the login screen's demo entry does it. */
fun demoApi(): DsManagerApi = SynologyApiClient().apply {
    setDebugMode(true)
    login("http://demo", "mockDebugUser57f5s5v", "mockDebugPassword75v14s56g", null, SdkConfig()).blockingGet()
}

/** Runs the main looper until [done] holds; the requests themselves run on Rx's io threads. */
fun awaitMain(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
