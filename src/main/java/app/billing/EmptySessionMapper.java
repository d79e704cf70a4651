/*
 * Ignores its input and returns a new, empty DsSessionData, so the shared instance can turn any
 * result into an empty session.
 */
package app.billing;

import io.reactivex.functions.Function;

import sk.ixbevel.dsmanager.sdk.model.DsSessionData;

public final class EmptySessionMapper<T, R> implements Function {
    public static final EmptySessionMapper instance = new EmptySessionMapper<>();

    @Override
    public Object apply(Object obj) {
        return new DsSessionData();
    }
}
