/*
 * Used as the zip function in login. It keeps the login data given at construction and packs it
 * with the session data (first zip input) and the system info (second input) into a Triple. The
 * next login step reads that Triple by position, so the order matters.
 */
package app.billing;

import io.reactivex.functions.BiFunction;

import kotlin.Triple;

import sk.ixbevel.dsmanager.sdk.model.DsLogin;
import sk.ixbevel.dsmanager.sdk.model.DsSessionData;
import sk.ixbevel.dsmanager.sdk.model.DsSystemInfo;

public final class LoginResultCombiner<T1, T2, R> implements BiFunction {
    public final DsLogin.Data loginData;

    public LoginResultCombiner(DsLogin.Data data) {
        this.loginData = data;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        DsSessionData dsSessionData = (DsSessionData) obj;
        DsSystemInfo.Data data = (DsSystemInfo.Data) obj2;
        return new Triple<>(this.loginData, dsSessionData, data);
    }
}
