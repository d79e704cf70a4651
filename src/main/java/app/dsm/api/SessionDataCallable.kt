/*
 * Fetches the DSM desktop session script, cuts out the object literal assigned to
 * SYNO.SDS.Session, and decodes that text into DsSessionData cast to the caller's type. Demo
 * addresses are answered by the mock. Non-200 responses throw.
 */
package app.dsm.api

import app.mock.dsm.MockInterceptor
import kotlinx.serialization.json.Json
import okhttp3.Request
import sk.ixbevel.dsmanager.sdk.model.DsSessionData
import java.util.concurrent.Callable
import app.dsm.api.SdkConfig as IHttpClient

class SessionDataCallable<V>(private val baseUrl: String, private val apiService: IHttpClient): Callable<V>{
    @Suppress("UNCHECKED_CAST")
    override fun call(): V {
        // As in the API info request, an empty or all-blank base makes last() throw.
        val url = StringBuilder(baseUrl.trim()).apply {
            if (last() != '/') {
                append('/')
            }
            append("webapi/entry.cgi?api=SYNO.Core.Desktop.SessionData&version=1&method=getjs")
        }.toString()

        // Demo addresses are answered locally instead of going over the network
        val response = if (!url.startsWith("http://demo/")) {
                apiService.clientManager.client
            .newCall(Request.Builder().method("GET", null).url(url).build())
            .execute()
        } else MockInterceptor.Companion.mockResponse(Request.Builder().method("GET", null).url(url).build())

        if (response.code != 200) throw RuntimeException()
        val responseData = response.body!!.string()

        val responseDataString = responseData.toString()
        val json: StringBuilder = StringBuilder(responseDataString)

        // The response is a script; keep only the object literal assigned to SYNO.SDS.Session
        json.delete(
            0, responseDataString.indexOf("SYNO.SDS.Session = {") - 1 + "SYNO.SDS.Session = {".length
        )
        json.delete(
            json.indexOf("\n}") + 2, json.length
        )

        // Writes the whole extracted text to standard output on every call.
        println("String to parse: $json")
        return Json(builderAction = BasicJsonConfig)
            .decodeFromString(DsSessionData.serializer(), json.toString()) as V
    }
}
