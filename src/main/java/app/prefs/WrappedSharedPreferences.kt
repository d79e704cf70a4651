/*
 * Passes every SharedPreferences read and listener call straight to a wrapped instance, and wraps
 * its editor so that pending string sets are written before a save. The editor keeps a map from
 * key to PendingStringSet. apply and commit first call flushEntries, which hands each set to the
 * wrapped editor, flushes it under its own lock and empties the map. Only then do they call the
 * wrapped editor's apply or commit. The put, remove and clear calls go directly to the wrapped
 * editor and return its results.
 */
package app.prefs

import android.annotation.TargetApi
import android.content.SharedPreferences
import app.prefs.values.PendingStringSet

class WrappedSharedPreferences(val delegate: SharedPreferences) : SharedPreferences {

    override fun contains(key: String) = delegate.contains(key)

    override fun edit(): SharedPreferences.Editor {
        return app.prefs.WrappedSharedPreferences.WrappedEditor(delegate.edit())
    }

    override fun getAll(): MutableMap<String, *> = delegate.all

    override fun getBoolean(key: String, defValue: Boolean) = delegate.getBoolean(key, defValue)

    override fun getFloat(key: String, defValue: Float) = delegate.getFloat(key, defValue)

    override fun getInt(key: String, defValue: Int) = delegate.getInt(key, defValue)

    override fun getLong(key: String, defValue: Long) = delegate.getLong(key, defValue)

    override fun getString(key: String, defValue: String?) = delegate.getString(key, defValue)

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
        return delegate.getStringSet(key, defValues)
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        delegate.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener)
    }

    class WrappedEditor(val delegate: SharedPreferences.Editor) : SharedPreferences.Editor {
        /**
         * The map is built on first access by EmptyMapFactory as a new HashMap, so each editor
         * instance has a map of its own.
         */
        val pendingEntries by lazy(EmptyMapFactory.INSTANCE)

        @TargetApi(11)
        fun flushEntries() {
            for (key in pendingEntries.keys) {
                // A key whose lookup yields null is skipped rather than written as a null set.
                val entry = pendingEntries[key] ?: continue
                delegate.putStringSet(key, entry)
                // The set has already been handed to putStringSet before it is flushed here.
                // Locking on the set keeps the flush from running alongside other code that
                // synchronizes on the same set.
                synchronized(entry) {
                    entry.flush()
                }
            }
            // Emptying the map means a later apply or commit on this editor does not write the
            // same sets again.
            pendingEntries.clear()
        }

        override fun apply() {
            flushEntries()
            // Flushing before the wrapped apply makes the pending sets part of this save; commit
            // keeps the same order.
            delegate.apply()
        }

        override fun clear() = delegate.clear()

        override fun commit(): Boolean {
            flushEntries()
            return delegate.commit()
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            return delegate.putBoolean(key, value)
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor = delegate.putFloat(key, value)

        override fun putInt(key: String, value: Int): SharedPreferences.Editor = delegate.putInt(key, value)

        override fun putLong(key: String, value: Long): SharedPreferences.Editor = delegate.putLong(key, value)

        override fun putString(key: String, value: String?): SharedPreferences.Editor = delegate.putString(key, value)

        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor {
            return delegate.putStringSet(key, values)
        }

        override fun remove(key: String): SharedPreferences.Editor = delegate.remove(key)

        /**
         * Supplies the lazy initializer for pendingEntries, returning a new empty HashMap on each
         * call.
         */
        class EmptyMapFactory : () -> MutableMap<String, PendingStringSet> {
            override fun invoke() = HashMap<String, PendingStringSet>()

            companion object {
                val INSTANCE = EmptyMapFactory()
            }
        }
    }
}
