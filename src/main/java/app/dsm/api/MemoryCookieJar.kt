/*
 * Keeps cookies in a map keyed by scheme, host and port, so they last only as long as this jar.
 */
package app.dsm.api

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * A [CookieJar] implementation that keeps cookies in memory.
 */
class MemoryCookieJar : CookieJar {
    private val cache: MutableMap<String, MutableList<Cookie>> =
        mutableMapOf()

    override fun loadForRequest(url: HttpUrl): List<Cookie> =
        cache[cacheKey(url)] ?: emptyList()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>): Unit =
        cache.run {
            // Cookies are only appended, so a cookie saved twice is sent twice.
            if (get(cacheKey(url)) == null) put(cacheKey(url), mutableListOf())

            get(cacheKey(url))!!.addAll(cookies)
        }

    private fun cacheKey(url: HttpUrl): String =
        arrayOf(url.scheme, url.host, url.port).joinToString(
            "_",
            prefix = "",
            postfix = ""
        )
}
