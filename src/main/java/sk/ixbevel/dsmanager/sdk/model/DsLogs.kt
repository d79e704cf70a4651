/*
 * Describes a serializable log-listing response: an ApiResult whose Data payload carries per-level
 * counts, a total and a list of Items, each tagged with a Level decoded from short codes. Every
 * property defaults to null, so absent JSON keys decode as null.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

@Serializable
data class DsLogs(
	override val success: Boolean?= null,
	override val error: DsError?= null,
	override val data: Data?= null
) : ApiResult {
	@Serializable
	data class Data(
		val errorCount: Int?= null,
		val warnCount: Int?= null,
		val infoCount: Int?= null,
		val total: Int?= null,
		val items: List<Item>?= null
	)

	/**
	 * SerialName maps the wire keys onto these property names; the other properties use their own
	 * names as keys.
	 */
	@Serializable
	data class Item(
		@SerialName("descr") val description: String?= null,
		val level: Level?= null,
		@SerialName("logtype") val logType: String?= null,
		@SerialName("orginalLogType") val orginalLogType: String?= null,
		val time: String?= null,
		val who: String?= null
	)

	/**
	 * Log level
	 *
	 * Serial names:
	 * - info
	 * - warn
	 * - err
	 * - UNDEFINED - the empty string
	 * - UNKNOWN
	 */
	@Serializable
	enum class Level {
		@SerialName("info") INFO,
		@SerialName("warn") WARNING,
		@SerialName("err") ERROR,
		@SerialName("") UNDEFINED,
		@SerialName("UNKNOWN") UNKNOWN
	}
}
