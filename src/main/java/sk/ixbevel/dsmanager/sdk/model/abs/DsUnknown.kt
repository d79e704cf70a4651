/*
 * Holds one nullable string; its serialization is delegated to DsUnknownSerializer.
 */
package sk.ixbevel.dsmanager.sdk.model.abs

import app.control.parse.DsUnknownSerializer
import kotlinx.serialization.Serializable

@Serializable(with = DsUnknownSerializer::class)
data class DsUnknown(val valueOfJson: String?)
