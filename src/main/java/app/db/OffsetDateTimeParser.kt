/*
 * Converts OffsetDateTime to and from ISO offset date-time text, passing null through unchanged in
 * both directions.
 */
package app.db

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class OffsetDateTimeParser {
    private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    /**
     * Malformed text throws a parse exception rather than returning null.
     */
    fun parse(dateTimeStr: String?): OffsetDateTime? =
        dateTimeStr?.let { formatter.parse(it, OffsetDateTime::from) }

    fun format(dateTime: OffsetDateTime?): String? = dateTime?.let { formatter.format(it) }
}
