/*
 * Models a user-list API response as an ApiResult, where data carries offset, total and an
 * optional list of users with four text fields.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

/**
 * Every property defaults to null, so kotlinx.serialization accepts JSON that omits any key.
 */
@Serializable
data class DsUser(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: Data? = null
) : ApiResult {

    @Serializable
    data class Data(
        val offset: Int? = null,
        val total: Int? = null,
        val users: List<User>? = null
    )

    @Serializable
    data class User(
        val description: String? = null,
        val email: String? = null,
        val expired: String? = null,
        val name: String? = null
    )
}
