/*
 * Holds a dashboard title line and an int icon as one list item. It has value equality, so the
 * diff callback can compare two copies by their content.
 */
package app.dashboard;

import recycler.base.item.model.DashboardItem;

import kotlin.jvm.internal.Intrinsics;

public final class CardAboveDashboardTitle implements DashboardItem {
    public final String title;
    public final int icon;

    public CardAboveDashboardTitle(String str, int i2) {
        this.title = str;
        this.icon = i2;
    }

    /**
     * Two cards are equal when their titles match and their icon values are the same; two null
     * titles count as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CardAboveDashboardTitle) {
                CardAboveDashboardTitle cardAboveDashboardTitle = (CardAboveDashboardTitle) obj;
                if (Intrinsics.areEqual(this.title, cardAboveDashboardTitle.title)) {
                    if (this.icon == cardAboveDashboardTitle.icon) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.title;
        // A null title counts as 0, so a card with no title and icon 5 hashes to 0 * 31 + 5 = 5.
        return ((str != null ? str.hashCode() : 0) * 31) + this.icon;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CardAboveDashboardTitle(title=");
        sb.append(this.title);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(")");
        return sb.toString();
    }
}
