/*
 * Function object that opens the owner store's named preferences in private mode through its
 * opener and wraps them.
 */
package app.prefs

import android.content.Context

internal class PreferencesInitializer(val owner: PreferenceStore) : () -> WrappedSharedPreferences {
    override fun invoke(): WrappedSharedPreferences {
        return WrappedSharedPreferences(owner.opener.open(owner.context, owner.name, Context.MODE_PRIVATE))
    }
}
