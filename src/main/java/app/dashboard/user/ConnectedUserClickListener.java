/*
 * Click handler for a connected-user row that asks for that user to be kicked, by passing the
 * user's name and ip to the kick callback held by a BindKickClickAction.
 */
package app.dashboard.user;

import android.view.View;

public final class ConnectedUserClickListener implements View.OnClickListener {
    public final BindKickClickAction action;

    public ConnectedUserClickListener(BindKickClickAction bindKickClickAction) {
        this.action = bindKickClickAction;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CharSequence charSequence = this.action.getConnectedUser().name;
        // The callback fires only when both name and ip are non-null and non-empty; a row with an
        // empty or null ip is silently ignored.
        if (charSequence != null && charSequence.length() > 0) {
            CharSequence charSequence2 = this.action.getConnectedUser().ip;
            if (charSequence2 != null && charSequence2.length() > 0) {
                BindKickClickAction bindKickClickAction = this.action;
                bindKickClickAction.getClickToKick().invoke(bindKickClickAction.getConnectedUser().name, bindKickClickAction.getConnectedUser().ip);
            }
        }
    }
}
