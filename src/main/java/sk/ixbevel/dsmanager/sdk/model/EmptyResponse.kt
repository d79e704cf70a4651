package sk.ixbevel.dsmanager.sdk.model

import kotlinx.serialization.Serializable

/**
 * Serializable response body without any fields.
 */
@Serializable
class EmptyResponse
