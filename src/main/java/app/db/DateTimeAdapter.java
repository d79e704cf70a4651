/*
 * Temporal query that turns any TemporalAccessor into an OffsetDateTime.
 */
package app.db;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQuery;

public final class DateTimeAdapter implements TemporalQuery<OffsetDateTime> {
    // The given function is not kept; queries always go through OffsetDateTime.from.
    public DateTimeAdapter(Function1 function) {
    }

    @Override
    public final OffsetDateTime queryFrom(TemporalAccessor obj) {
        // OffsetDateTime.from throws DateTimeException when the accessor carries no offset or
        // date-time.
        return OffsetDateTime.from(obj);
    }
}
