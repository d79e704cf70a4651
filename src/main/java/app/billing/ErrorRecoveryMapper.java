package app.billing;

import app.dsm.api.ApiInfoCallable;

/**
 * Falls back to an empty session when the session data cannot be loaded.
 */
public final class ErrorRecoveryMapper<T, R> implements k.a.t.e_2 {
    public final LoginViewModel viewModel;
    public final String $url;

    public ErrorRecoveryMapper(LoginViewModel loginViewModel, String str) {
        this.viewModel = loginViewModel;
        this.$url = str;
    }

    /**
     * The error itself is ignored. Session data is fetched again through ApiInfoCallable, and if
     * that also fails an empty session is used.
     */
    @Override
    public Object a(Object obj) {
        ApiInfoCallable apiInfoCallable = new ApiInfoCallable<>(this.$url, this.viewModel.localStore);
        return new k.a.u.e.d.k_2<>(apiInfoCallable).e(EmptySessionMapper.instance);
    }
}
