/*
 * Dashboard item for one key/value row plus a flag saying whether copying is enabled; all three
 * fields take part in equality, hashing and the text form.
 */
package app.billing.core;

import kotlin.jvm.internal.Intrinsics;

import recycler.base.item.model.DashboardItem;

public final class CardMiddleKeyValue implements DashboardItem {

    public final String key;
    public final String value;
    public final boolean enableCopy;

    /**
     * Copying enabled, as Kotlin callers get it by default.
     */
    public CardMiddleKeyValue(String key, String value) {
        this(key, value, true, 4);
    }

    /**
     * The int is a default mask: with bit 4 set the flag is forced true, otherwise enableCopy is
     * used as given, so (k, v, false, 0) keeps copying off.
     */
    public CardMiddleKeyValue(String key, String value, boolean enableCopy, int i) {
        // bit 4 of the mask selects the default, which enables copying
        boolean copy = (i & 4) != 0 ? true : enableCopy;
        this.key = key;
        this.value = value;
        this.enableCopy = copy;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CardMiddleKeyValue)) return false;
        CardMiddleKeyValue otherKeyValue = (CardMiddleKeyValue) other;
        return Intrinsics.areEqual(key, otherKeyValue.key)
                && Intrinsics.areEqual(value, otherKeyValue.value)
                && enableCopy == otherKeyValue.enableCopy;
    }

    @Override
    public int hashCode() {
        // For key "a" and value "b" this gives 97 * 31 + 98 = 3105, and with copying on the result
        // is 3105 * 31 + 1 = 96256.
        int hash = (key != null ? key.hashCode() : 0) * 31 +
                (value != null ? value.hashCode() : 0);
        return enableCopy ? hash * 31 + 1 : hash * 31;
    }

    @Override
    public String toString() {
        return "CardMiddleKeyValue(key=" + key
                + ", value=" + value
                + ", enableCopy=" + enableCopy + ")";
    }
}
