/*
 * Decodes fixed JSON answers into the app's models. Container status text must map to the enum,
 * and task sizes beyond the Int range must decode.
 */
package sk.ixbevel.dsmanager.sdk.model

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class ModelDecodingTest {
    /**
     * Keys that the models do not declare are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun containerListDecodesEachContainersData() {
        val list = json.decodeFromString<DsDocker.Container>(
            """{"success":true,"data":{"containers":[{"id":"c1","name":"web","status":"running"}],"total":1}}""")
        assertEquals(listOf("web" to DsDocker.Status.RUNNING), list.data!!.containers!!.map { it.name to it.status })
    }

    @Test
    fun backgroundTaskOverTwoGigabytesDecodes() {
        val tasks = json.decodeFromString<DsFileStation.DsBackgroundTasks>(
            """{"success":true,"data":{"tasks":[{"taskid":"t1","processed_size":3000000000,"total":5000000000}],"total":1}}""")
        // 3000000000 is above Int.MAX_VALUE (2147483647), so it fits only a Long field; the Long
        // literals also make the pair comparison fail for any other type.
        assertEquals(listOf(3000000000L to 5000000000L), tasks.data!!.tasks!!.map { it.processedSize to it.total })
    }
}
