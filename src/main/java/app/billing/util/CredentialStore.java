/*
 * Contract for saving, loading by key and removing stored user credentials.
 */
package app.billing.util;

public interface CredentialStore {
    void save(UserCredential userCredential);

    UserCredential load(String ip);

    void remove(String ip);
}
