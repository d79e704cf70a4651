/*
 * List row item for an action, made of an int icon and a title; equality and hashing use both
 * fields.
 */
package app.login;

import recycler.base.item.model.DashboardItem;
import kotlin.jvm.internal.Intrinsics;

public final class LoginAction implements DashboardItem {
    public final int icon;

    public final String title;

    /**
     * LoginItemsDiffCallback keys actions by title, so a title change replaces the row, while an
     * icon change only marks it as changed.
     */
    public LoginAction(int i, String str) {
        this.icon = i;
        this.title = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LoginAction) {
            LoginAction loginAction = (LoginAction) obj;
            return this.icon == loginAction.icon && Intrinsics.areEqual(this.title, loginAction.title);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash is icon*31 + title hash, with 0 for a null title; e.g. icon 2 with a null title
        // gives 62.
        int i = this.icon * 31;
        String str = this.title;
        return i + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        StringBuilder sbU = new StringBuilder("LoginAction(icon=");
        sbU.append(this.icon);
        sbU.append(", title=");
        return sbU.append(this.title).append(")").toString();
    }
}
