/*
 * Holds server and login-page details decoded by kotlinx.serialization; @SerialName maps keys such
 * as dsm_http_port onto Kotlin property names.
 */
package sk.ixbevel.dsmanager.sdk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode as null; ports are kept as strings.
 */
@Serializable
data class DsSessionData(
    @SerialName("dsm_http_port")
    val httpPort: String? = null,
    @SerialName("dsm_https_port")
    val httpsPort: String? = null,
    @SerialName("fullversion")
    val fullVersion: String? = null,
    val hostname: String? = null,
    val lang: String? = null,
    val version: String? = null,
    @SerialName("custom_login_title")
    val customLoginTitle: String? = null,
    @SerialName("login_welcome_title")
    val welcomeTitle: String? = null,
    @SerialName("login_welcome_msg")
    val welcomeMessage: String? = null
)
