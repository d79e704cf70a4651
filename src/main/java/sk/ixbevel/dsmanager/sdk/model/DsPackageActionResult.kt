/*
 * Models a package-action response as a serializable ApiResult with an optional success flag, an
 * error and a nested payload. Every field defaults to null, so absent JSON keys decode to null.
 */
package sk.ixbevel.dsmanager.sdk.model

import app.control.parse.ApiResult
import app.control.parse.DsUnknownSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import sk.ixbevel.dsmanager.sdk.model.abs.DsError
import sk.ixbevel.dsmanager.sdk.model.abs.DsUnknown

/**
 * Výsledok akcie nad balíkmi: `data` = `{message, worker_message?,
 * uninstall_packages?}`. `workerMessage` a `uninstallPackages` držíme
 * lenientne (`DsUnknown`), bez pevného tvaru.
 */
@Serializable
data class DsPackageActionResult(
    override val success: Boolean? = null,
    override val error: DsError? = null,
    override val data: Data? = null,
) : ApiResult {
    /**
     * The snake_case JSON keys map to camelCase properties through SerialName. The two loose
     * fields go through DsUnknownSerializer rather than a typed class, while message stays a plain
     * nullable string.
     */
    @Serializable
    data class Data(
        val message: String? = null,
        @SerialName("worker_message")
        @Serializable(with = DsUnknownSerializer::class)
        val workerMessage: DsUnknown? = null,
        // lenientná (`DsUnknown`)
        @SerialName("uninstall_packages")
        @Serializable(with = DsUnknownSerializer::class)
        val uninstallPackages: DsUnknown? = null,
    )
}
