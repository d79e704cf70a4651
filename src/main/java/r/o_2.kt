package r

/**
 * Cancels the call whatever throwable is passed; its type is ignored.
 */
internal class o_2(private val call: d_2<*>) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        call.cancel()
    }
}
