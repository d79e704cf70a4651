/*
 * Models a decoded event-list response: the ApiResult envelope of success flag, DsError and
 * payload, whose payload carries counters, sort and priority data and a list of event items. Every
 * property defaults to null, so keys missing from the input decode as null.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

@Serializable
data class DsEvents(
	override val success: Boolean? = null,
	override val error: DsError? = null,
	override val data: Data? = null,
) : ApiResult {

	@Serializable
	data class Data(
		val admingrpsetmtime: String? = null,
		val items: List<Item>? = null,
		val newestMsgTime: Int? = null,
		val priorityMap: Map<String, Int>? = null,
		val sortBy: String? = null,
		val total: Int? = null,
		val unread: Int? = null,
	)

	/**
	 * Element type of Data.items; msg and fn hold lists of strings, and isEncoded is only stored
	 * as a flag, with no decoding done here.
	 */
	@Serializable
	data class Item(
		val bindEvt: Boolean? = null,
		val className: String? = null,
		val fn: List<String>? = null,
		val isEncoded: Boolean? = null,
		val msg: List<String>? = null,
		val tag: String? = null,
		val time: Int? = null,
		val title: String? = null,
	)

}
