/*
 * Stand-in for kotpref's livedata support (com.chibatching.kotpref:livedata, not served here): asLiveData gives the
 * value of a KotprefModel property and, while observed, follows each change to its preference.
 */
package com.chibatching.kotpref.livedata

import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.LiveData
import com.chibatching.kotpref.KotprefModel
import kotlin.reflect.KProperty0

fun <T> KotprefModel.asLiveData(property: KProperty0<T>): LiveData<T> {
    val key = getPrefKey(property) ?: throw IllegalArgumentException("${property.name} is not a Kotpref property")
    return object : LiveData<T>(), SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, changedKey: String?) {
            if (changedKey != key) return
            if (Looper.myLooper() == Looper.getMainLooper()) value = property.get() else postValue(property.get())
        }

        override fun onActive() {
            value = property.get()
            preferences.registerOnSharedPreferenceChangeListener(this)
        }

        override fun onInactive() {
            preferences.unregisterOnSharedPreferenceChangeListener(this)
        }
    }
}
