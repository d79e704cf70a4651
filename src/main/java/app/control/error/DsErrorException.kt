/*
 * An unchecked exception whose message is the DsError code plus its formatted text.
 */
package app.control.error

import app.control.parse.ErrorMessages.formatError
import sk.ixbevel.dsmanager.sdk.model.abs.DsError

class DsErrorException(val dsError: DsError) : RuntimeException("${dsError.code}: ${formatError(dsError)}")
