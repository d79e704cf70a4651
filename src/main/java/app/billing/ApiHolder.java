/*
 * Holds one DsManagerApi reference, set once at construction.
 */
package app.billing;

import app.dsm.api.DsManagerApi;

public final class ApiHolder {
    public final DsManagerApi api;

    public ApiHolder(DsManagerApi api) {
        this.api = api;
    }
}
