/*
 * Builds the SYNO.API.Info query URL from a base address, fetches it through the shared HTTP
 * client or, for demo addresses, the local mock, and decodes the JSON body into DsApiInfo cast to
 * the caller's type. The call blocks, and any failure is thrown.
 */
package app.dsm.api

import app.mock.dsm.MockInterceptor
import kotlinx.serialization.json.Json
import okhttp3.Request
import sk.ixbevel.dsmanager.sdk.model.DsApiInfo
import java.util.concurrent.Callable
import app.dsm.api.SdkConfig as IHttpClient

class ApiInfoCallable<V>(private val baseUrl: String, private val apiService: IHttpClient): Callable<V> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): V {
        val url = StringBuilder(baseUrl.trim()).apply {
            if (last() != '/') {
                append('/')
            }
            append("webapi/query.cgi?api=SYNO.API.Info&version=1&method=query&query=SYNO.API.Auth")
        }.toString()

        val request = Request.Builder().method("GET", null).url(url).build()

        // Demo addresses are answered locally instead of going over the network
        val response = if (!url.startsWith("http://demo/")) apiService.clientManager.client.newCall(request).execute()
        else MockInterceptor.Companion.mockResponse(request)

        // Only 200 passes; any other status, including other 2xx codes, throws without a message.
        if (response.code != 200) throw RuntimeException()
        // The cast is unchecked, so a mismatched V fails where the caller uses the result.
        return Json(builderAction = IgnoreUnknownJsonConfig)
            .decodeFromString(DsApiInfo.serializer(), response.body!!.string()) as V
    }
}
