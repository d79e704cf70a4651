/*
 * Turns a DsSuccessErrorInfo into a Completable that runs SuccessCheckCallable only when the
 * Completable is subscribed.
 */
package app.dsm.api

import io.reactivex.Completable
import io.reactivex.functions.Function
import sk.ixbevel.dsmanager.sdk.model.DsSuccessErrorInfo

internal object SuccessErrorMapper : Function<DsSuccessErrorInfo, Completable> {
    override fun apply(dsErrorInfo: DsSuccessErrorInfo): Completable {
        return Completable.fromCallable(SuccessCheckCallable<Unit>(dsErrorInfo))
    }
}
