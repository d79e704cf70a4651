/*
 * Saving step that login uses when remember is on and an account name is given. It blocks the
 * calling thread on EditLoginHistoryCoroutine, passing this task as its data. It then stores the
 * account name and password in CredentialStore and returns Unit, so Completable.fromCallable can
 * complete.
 */
package app.billing;

import app.billing.util.UserCredential;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

public final class PostSessionTask<V> implements Callable<Object> {
    public final LoginViewModel viewModel;
    public final String accountName;
    public final String url;
    public final String username;
    public final String model;
    public final String hostname;
    public final String password;

    public PostSessionTask(LoginViewModel loginViewModel, String accountName, String url, String username, String model, String hostname, String password) {
        this.viewModel = loginViewModel;
        this.accountName = accountName;
        this.url = url;
        this.username = username;
        this.model = model;
        this.hostname = hostname;
        this.password = password;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws InterruptedException {
        // runBlocking makes the history edit finish before the credentials are saved. If the edit
        // throws, nothing is saved and the Completable fails.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> EditLoginHistoryCoroutineKt.EditLoginHistoryCoroutine(this, continuation));
        this.viewModel.configProvider.save(new UserCredential(this.accountName, this.password));
        return Unit.INSTANCE;
    }
}
