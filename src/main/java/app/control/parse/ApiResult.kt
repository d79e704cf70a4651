package app.control.parse

import sk.ixbevel.dsmanager.sdk.model.abs.DsError

interface ApiResult<T> {
    val success: Boolean?

    val data: T?

    val error: DsError?
}
