/*
 * Models a task-list response for kotlinx.serialization as an ApiResult carrying a success flag,
 * an error and a Data payload of task Items plus a total. Every property defaults to null, so
 * missing JSON keys decode as null instead of failing.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

@Serializable
data class DsTasks(
  override val success: Boolean? = null,
  override val error: DsError? = null,
  override val data: Data? = null,
) : ApiResult {

  @Serializable
  data class Data(
    val tasks: List<Item>? = null,
    val total: Int? = null,
  )

  /**
   * SerialName maps the snake_case JSON keys onto camelCase properties; nextTriggerTime is kept as
   * an unparsed string.
   */
  @Serializable
  data class Item(
    val id: Int? = null,
    val action: String? = null,
    @SerialName("app_name")
    val appName: String? = null,
    @SerialName("can_delete")
    val canDelete: Boolean? = null,
    @SerialName("can_edit")
    val canEdit: Boolean? = null,
    @SerialName("can_run")
    val canRun: Boolean? = null,
    val enable: Boolean? = null,
    val name: String? = null,
    @SerialName("next_trigger_time")
    val nextTriggerTime: String? = null,
    val owner: String? = null,
    val type: String? = null,
  )
}
