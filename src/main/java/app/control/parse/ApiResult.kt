/*
 * The common shape of a parsed response: success flag, payload, error.
 */
package app.control.parse

import sk.ixbevel.dsmanager.sdk.model.abs.DsError

interface ApiResult {
    val success: Boolean?

    val data: Any?

    val error: DsError?
}
