/*
 * Keeps UserCredential values in a SharedPreferences file, one string entry per credential, keyed
 * by loginHistoryReferenceId with the password as the value; load rebuilds the object from that
 * pair.
 */
package app.billing.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsCredentialStore implements CredentialStore {

    public final SharedPreferences prefs;

    public SharedPrefsCredentialStore(Context context) {
        this.prefs = ViewBindingsKt.openPreferences(context, "rSeVbexy6NazJ2REvF04bXkuDP4hs8x7LqjOK2iC");
    }

    @Override
    public void save(UserCredential userCredential) {
        SharedPreferences.Editor edit = this.prefs.edit();
        // Saving again under the same id overwrites the earlier password.
        edit.putString(userCredential.loginHistoryReferenceId, userCredential.password);
        // apply updates the in-memory map at once and writes to disk later, so a following load
        // already sees the new value.
        edit.apply();
    }

    @Override
    public UserCredential load(String key) {
        String string = this.prefs.getString(key, null);
        if (string != null) {
            return new UserCredential(key, string);
        }
        // A missing key gives null rather than an empty credential.
        return null;
    }

    @Override
    public void remove(String key) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.remove(key);
        edit.apply();
    }
}
