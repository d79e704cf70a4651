/*
 * Click listener that wraps its LoginAction and the binding's t field in a
 * ClickEvent.ClickToAction and passes that to the callback.
 */
package app.login;

import android.view.View;
import app.ui.viewholder.r_2;
import kotlin.jvm.functions.Function1;

public final class LoginActionClickListener implements View.OnClickListener {
    public final LoginAction action;

    public final Function1 callback;

    public final r_2 binding;

    public LoginActionClickListener(r_2 binding, LoginAction loginAction, Function1 callback) {
        this.binding = binding;
        this.action = loginAction;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // A new event is built on every click, and the view passed to onClick is not used.
        this.callback.invoke(new ClickEvent.ClickToAction(this.action, this.binding.t));
    }
}
