package app.billing;

import sk.ixbevel.dsmanager.sdk.model.DsSessionData;

public final class EmptySessionMapper<T, R> implements k.a.t.e_2 {
    public static final EmptySessionMapper instance = new EmptySessionMapper<>();

    @Override
    public Object a(Object obj) {
        // Ignores its input and returns session data whose arguments are all null except the last.
        return new DsSessionData(null, null, null, null, null, null, null, null, null, 511);
    }
}
