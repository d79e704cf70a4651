/*
 * Cancels the wrapped Retrofit call whenever it is invoked, and ignores the throwable it receives.
 */
package r

internal class m_2(private val call: retrofit2.Call<*>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        call.cancel()
    }
}
