/*
 * Builds one OkHttpClient per instance with the SSL context and hostname verifier set below, the
 * caller's cookie jar and fixed timeouts. Normally requests pass through the QuickConnect
 * interceptor. In mock mode they are logged in full and then handled by the mock interceptor.
 */
package app.dsm.api

import app.mock.dsm.MockInterceptor
import me.oldjing.quickconnect.QuickConnectInterceptor
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class SynologyHttpClient(mock: Boolean, cookieJar: CookieJar) {

    val client = OkHttpClient.Builder().apply {
        try {
            // NAS devices usually serve self-signed certificates
            val trustAllCerts: Array<TrustManager> = arrayOf(TrustAllTrustManager())
            val sslContext: SSLContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())
            sslSocketFactory(sslContext.socketFactory, trustAllCerts[0] as X509TrustManager)
            hostnameVerifier(AcceptAllHostnameVerifier.INSTANCE)
        } catch (e: Exception) {
            // Any setup failure, such as the "SSL" protocol being unavailable, is rethrown
            // unchecked while the client is built.
            throw RuntimeException(e)
        }
        val loggingLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY

        if (!mock) this.addInterceptor(QuickConnectInterceptor())
        else {
            // Application interceptors run in the order added, so the body logger sees each
            // request before the mock does.
            this.addInterceptor(HttpLoggingInterceptor().apply { level = loggingLevel })
            this.addInterceptor(MockInterceptor())
        }
        // Runs only for calls that reach the network and logs request and response lines.
        this.addNetworkInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
        this.cookieJar(cookieJar)
        // The 60 s call timeout covers the whole call, so a connect that takes the full 40 s
        // leaves 20 s for the rest.
        this.connectTimeout(40, TimeUnit.SECONDS)
        this.readTimeout(60, TimeUnit.SECONDS)
        this.callTimeout(60, TimeUnit.SECONDS)
    }.build()
}
