package sk.ixbevel.dsmanager

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.SwitchPreference
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.ixbevel.dsmanager.abs.Settings
import sk.ixbevel.dsmanager.screens.settings.SettingsFragment

/** The settings screen writes the preference file that abs/Settings reads, under Settings' keys. */
class SettingsScreenTest : StartedAppTest() {
    @Test
    fun switchesWriteTheFileAndKeysThatSettingsReads() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val key = activity.getString(R.string.PREF_KEY_show_demo)
        val showDemo = screen.findPreference<SwitchPreference>(key)!!
        assertTrue(showDemo.isChecked)
        showDemo.performClick()
        assertFalse(activity.getSharedPreferences(Settings.kotprefName, Context.MODE_PRIVATE).getBoolean(key, true))
    }
}
