package r

/**
 * Cancels the call on any throwable; the throwable is not inspected.
 */
internal class m_2(private val call: d_2<*>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        call.cancel()
    }
}
