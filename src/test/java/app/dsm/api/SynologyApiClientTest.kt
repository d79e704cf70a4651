/*
 * Tests the API client in two setups. In debug mode it answers a demo host from built-in data.
 * Against a local JDK HttpServer it turns failed answers into DsErrorException, and the test
 * records each request body to check what was sent.
 */
package app.dsm.api

import app.control.DeviceCommand
import app.control.error.DsErrorException
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.ixbevel.dsmanager.sdk.model.DsApiInfo
import sk.ixbevel.dsmanager.sdk.model.DsSessionData
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SynologyApiClientTest {

    @Test
    fun demoServerAnswersLoginSystemInfoAndUtilization() {
        val client = SynologyApiClient()
        // as LoginViewModel does for the demo entry of LoginServersViewModel
        client.setDebugMode(true)
        client.login("http://demo", "mockDebugUser57f5s5v", "mockDebugPassword75v14s56g", null, SdkConfig()).blockingGet()
        // After the debug login the session id holds the host string that was passed in.
        assertEquals("http://demo", client.sessionId)

        val info = client.systemInfo.blockingGet()
        assertEquals("DemoDSM", info.model)
        assertEquals("DSM 6.2.2-24922 Update 3", info.firmwareVer)
        val utilization = client.utilization.blockingGet()
        assertEquals(1048576, utilization.memory?.memorySize)
        assertEquals(listOf("total", "eth0"), utilization.network?.map { it.device })

        // the drives' temperatures go up as well as down over the answers, and the storage answer goes on
        val temperatures = (1..30).map { client.storageInfo.blockingGet().hddInfo!!.map { it.temp!! } }
        assertTrue(temperatures.all { it.size == 2 })
        assertTrue(temperatures.zipWithNext().any { (a, b) -> b[0] > a[0] || b[1] > a[1] })

        // Called on their own, the api info and session data callables also answer for the demo
        // host.
        val apiInfo = ApiInfoCallable<DsApiInfo>("http://demo", SdkConfig()).call()
        assertEquals(6, apiInfo.data?.apiAuth?.maxVersion)
        assertEquals("DemoDSM", SessionDataCallable<DsSessionData>("http://demo", SdkConfig()).call().hostname)
    }

    @Test
    fun serverErrorsReachTheCallerAsDsErrorException() {
        val bodies = mutableListOf<String>()
        val answers = ArrayDeque(listOf(
            """{"success":false,"error":{"code":400}}""",
            """{"success":true,"data":{"sid":"s"}}""",
            """{"success":true,"data":{"has_fail":true,"result":[{"success":false}]}}"""
        ))
        // Port 0 lets the system choose a free port, which the URL below reads back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            bodies += exchange.requestBody.readBytes().decodeToString()
            // Answers are handed out in request order: first login, second login, task command; a
            // fourth request would find the queue empty and fail.
            val answer = answers.removeFirst().toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            val client = SynologyApiClient()
            val url = "http://127.0.0.1:${server.address.port}/"
            // The success false answer with code 400 makes login fail with a DsErrorException
            // whose message starts with that code.
            val login = runCatching { client.login(url, "alex", "wrong", null, null).blockingGet() }.exceptionOrNull()
            assertEquals("400: No such account or incorrect password, Invalid parameter of file operation", login?.message)
            assertEquals(400, (login as DsErrorException).dsError.code)

            client.login(url, "alex", "right", null, null).blockingGet()
            // For an answer reporting has_fail with a failed result, the DsErrorException arrives
            // as the value of blockingGet rather than being thrown.
            val task = client.runTaskCommand(DeviceCommand.RUN, 7).blockingGet()
            assertTrue(task is DsErrorException)
            // The body carries the method name URL-encoded, with quotes and colon escaped, so the
            // check matches that form; the body itself is the failure message.
            assertTrue(bodies.last(), bodies.last().contains("%22method%22%3A%22run%22"))
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
