/*
 * Immutable value type for one log row in a dashboard list, holding the message text, an Integer
 * status, the author and a timestamp, any of which may be null. Its value-based equals and
 * hashCode let LogsDiffCallback tell a changed row from an unchanged one.
 */
package app.logs;

import recycler.base.item.model.DashboardItem;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDateTime;

public final class LogEntry implements DashboardItem {
public final String text;
public final Integer status;
public final String who;
public final LocalDateTime timestamp;
public LogEntry(String text, Integer status, String who, LocalDateTime
timestamp) {
this.text = text;
this.status = status;
this.who = who;
this.timestamp = timestamp;
}
@Override
public boolean equals(Object other) {if (this != other) {
if (other instanceof LogEntry) {
LogEntry that = (LogEntry) other;
return Intrinsics.areEqual(text, that.text)
&& Intrinsics.areEqual(status, that.status)
&& Intrinsics.areEqual(who, that.who)
&& Intrinsics.areEqual(timestamp, that.timestamp);
}
return false;
}
return true;
}
@Override
public int hashCode() {
// Chains the same four fields that equals compares, multiplying by 31 at each step, with null
// fields adding 0; an entry with every field null hashes to 0.
int textHash = (text != null ? text.hashCode() : 0) *
31;
int result = textHash + (status != null ? status.hashCode() : 0);
result = result * 31 + (who != null ? who.hashCode() : 0);
result = result * 31 + (timestamp != null
? timestamp.hashCode() : 0);
return result;
}
@Override
public String toString() {
return "Log(text=" + text
+", status=" + status
+
", who=" + who
+
", timestamp=" + timestamp + ')';
}
}
