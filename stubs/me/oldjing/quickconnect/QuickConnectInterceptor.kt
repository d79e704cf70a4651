// Stand-in for the QuickConnect interceptor (me.oldjing.quickconnect), which no registry serves. The real one asks a
// relay service to turn a QuickConnect ID into the server's address; that relay can't be reached from here, so this
// one passes each request on unchanged and only addresses that are already a host work.
package me.oldjing.quickconnect

import okhttp3.Interceptor
import okhttp3.Response

class QuickConnectInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
