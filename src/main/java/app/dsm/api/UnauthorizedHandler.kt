/*
 * Answers calls on the DsmApi proxy with an Unauthorized RuntimeException, delivered as an error
 * Single or Completable when the method returns one of those.
 */
package app.dsm.api

import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Fails every call made on the API proxy installed after logout.
 */
internal class UnauthorizedHandler : InvocationHandler {

    override fun invoke(o: Any?, method: Method?, args: Array<out Any>?): Any {
        val e = RuntimeException("Unauthorized")
        val returnType = method?.returnType

        if (returnType == Single::class.java) {
            return Single.error<Any>(e)
        } else if (returnType == Completable::class.java) {
            return Completable.error(e)
        }

        // Any other return type, or a null method, gets the exception thrown from the call itself.
        throw e
    }
}
