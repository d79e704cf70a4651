/*
 * Decodes one element of a server info reply, pairing the command with its env, server and service
 * sections and the errno, suberrno and errinfo fields.
 */
package sk.ixbevel.dsmanager.sdk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so an element carrying only error fields still decodes.
 */
@Serializable
data class QcServerInfoElement(

	@SerialName("command")
	val command: String? = null,

	@SerialName("env")
	val env: QcEnv? = null,

	@SerialName("errno")
	val errno: Int? = null,

	@SerialName("server")
	val server: QcServer? = null,

	@SerialName("service")
	val service: QcService? = null,

	@SerialName("version")
	val version: Int? = null,
	@SerialName("errinfo")
	val errinfo: String? = null,

	@SerialName("suberrno")
	val suberrno: Int? = null,

	)
