/*
 * RxJava Action whose run simply asks the held UsersViewModel to refresh.
 */
package app.dashboard.user;

public final class UsersRefreshAction implements io.reactivex.functions.Action {
    public final UsersViewModel viewModel;

    public UsersRefreshAction(UsersViewModel usersViewModel) {
        this.viewModel = usersViewModel;
    }

    @Override // k.a.t.a
    public final void run() {
        this.viewModel.refresh();
    }
}
