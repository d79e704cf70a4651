/*
 * When loading the session data fails, the error itself is ignored and ApiInfoCallable is run with
 * the login URL and the view model's SdkConfig instead. Its result is then replaced by an empty
 * session. If that call also fails, its error goes downstream, so the login zip fails.
 */
package app.billing;

import app.dsm.api.ApiInfoCallable;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import sk.ixbevel.dsmanager.sdk.model.DsSessionData;

/**
 * Falls back to an empty session when the session data cannot be loaded.
 */
public final class ErrorRecoveryMapper<T, R> implements Function<Throwable, Single<DsSessionData>> {
    public final LoginViewModel viewModel;
    public final String $url;

    public ErrorRecoveryMapper(LoginViewModel loginViewModel, String str) {
        this.viewModel = loginViewModel;
        this.$url = str;
    }

    @Override
    public Single<DsSessionData> apply(Throwable obj) {
        ApiInfoCallable apiInfoCallable = new ApiInfoCallable<>(this.$url, this.viewModel.localStore);
        return Single.fromCallable(apiInfoCallable).map(EmptySessionMapper.instance);
    }
}
