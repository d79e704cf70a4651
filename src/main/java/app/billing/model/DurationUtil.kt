/*
 * Parses date-time and colon-separated duration strings and formats durations as localized text
 * for display. parseDateTime and parseDuration are independent: the first turns failures into
 * null, while the second throws on bad input. formatDuration splits a Duration into days, hours,
 * minutes and seconds and names each part with plural resources from the given Context.
 */
package app.billing.model

import android.content.Context
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.temporal.ChronoUnit
import sk.ixbevel.dsmanager.R
import timber.log.Timber
import java.util.Locale

object DurationUtil {
    /**
     * Short localized date-time style, resolved against the default locale.
     */
    val dateTimeFormatter: DateTimeFormatter =
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)

    fun parseDateTime(dateTimeStr: String?, timeZoneId: String): LocalDateTime? {
        // The literal "bootup" yields null without being parsed.
        if (dateTimeStr == "bootup")
            return null

        return try {
            // The second argument is used as the formatter pattern, and any exception, including
            // one from null input, is logged and becomes null.
            LocalDateTime.parse(dateTimeStr, DateTimeFormatter.ofPattern(timeZoneId))
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * The index is the component's position counted from the right of the duration string.
     */
    val durationUnits: Array<ChronoUnit> = arrayOf(
        ChronoUnit.SECONDS,
        ChronoUnit.MINUTES,
        ChronoUnit.HOURS,
    )

    fun parseDuration(durationStr: String?): Duration? {
        if (durationStr == null)
            return null

        val components = durationStr.split(":")
        // Split always returns at least one element, so in practice only four or more parts throw
        // here; a non-numeric part throws from toLong instead.
        if (components.isEmpty() || components.size > 3)
            throw RuntimeException("Too many numbers in duration: $durationStr")

        var duration = Duration.ZERO
        // Components are read from the right: seconds, then minutes, then hours.
        components.asReversed().forEachIndexed { i, s ->
            duration = duration.plus(Duration.of(s.toLong(), durationUnits[i]))
        }

        // A zero or negative total is rejected, so "0:00" throws.
        if (duration.seconds <= 0)
            throw RuntimeException("Unparsed duration: $durationStr")

        return duration
    }

    fun formatDuration(duration: Duration, context: Context): String {
        // For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second; nanoseconds are
        // dropped.
        val days = duration.toDays()
        val hours = duration.minusDays(days).toHours()
        val minutes = duration.minusDays(days).minusHours(hours).toMinutes()
        val seconds = duration.minusDays(days).minusHours(hours).minusMinutes(minutes).seconds

        fun Long.unitName(unitId: Int): String {
            // A leading space separates the number from its plural word, which is lowercased in
            // the default locale.
            return " " + context.resources.getQuantityString(unitId, this.toInt()).lowercase(Locale.getDefault())
        }

        // Zero parts are skipped, and a zero duration yields an empty string.
        return buildString {
            if (days > 0)
                append(days).append(days.unitName(R.plurals.days))
            if (hours > 0) {
                if (isNotEmpty())
                    append(", ")
                append(hours).append(hours.unitName(R.plurals.hours))
            }
            if (minutes > 0) {
                if (isNotEmpty())
                    append(", ")
                append(minutes).append(minutes.unitName(R.plurals.minutes))
            }
            if (seconds > 0) {
                if (isNotEmpty())
                    append(", ")
                append(seconds).append(seconds.unitName(R.plurals.seconds))
            }
        }
    }
}
