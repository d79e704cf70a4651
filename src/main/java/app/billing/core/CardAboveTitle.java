/*
 * Dashboard list item holding one title string; two items are equal exactly when their titles are
 * equal, with two null titles matching.
 */
package app.billing.core;

import kotlin.jvm.internal.Intrinsics;

import recycler.base.item.model.DashboardItem;

public final class CardAboveTitle implements DashboardItem {

    public final String title;

    public CardAboveTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CardAboveTitle)) return false;
        CardAboveTitle otherTitle = (CardAboveTitle) other;
        return Intrinsics.areEqual(title, otherTitle.title);
    }

    @Override
    public int hashCode() {
        // A null title hashes to 0, which keeps hashing consistent with equals treating two null
        // titles as equal.
        return title != null ? title.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CardAboveTitle(title=" + title + ")";
    }
}
