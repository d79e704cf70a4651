/*
 * Maps an ApiResult to its data when success is true; otherwise, including a null success flag,
 * throws DsErrorException carrying the result's error or an empty DsError.
 */
package app.dsm.api

import app.control.error.DsErrorException
import app.control.parse.ApiResult
import io.reactivex.functions.Function
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

internal object ResponseUnwrapper : Function<ApiResult, Any?> {
    override fun apply(apiResult: ApiResult): Any? {
        if (apiResult.success == true) {
            return apiResult.data
        } else {
            throw DsErrorException(apiResult.error ?: DsError())
        }
    }
}
