/*
 * Checks that the settings screen, opened from the drawer after the demo login, writes the
 * show-demo switch into the preference file named by Settings.kotprefName under the key Settings
 * uses.
 */
package sk.ixbevel.dsmanager

import android.content.Context
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.SwitchPreference
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import sk.ixbevel.dsmanager.abs.Settings
import sk.ixbevel.dsmanager.screens.settings.SettingsFragment

/** The settings screen, opened from the drawer, writes the preference file that abs/Settings reads, under Settings' keys. */
class SettingsScreenTest : StartedAppTest() {
    @Test
    fun switchesWriteTheFileAndKeysThatSettingsReads() {
        val activity = launch().loginToDemo()
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).open()
        activity.findViewById<View>(R.id.settings).performClick()
        // The list view must have children before the preference rows can be found and clicked.
        waitFor { activity.nav.currentDestination?.id == R.id.settingsFragment && activity.screen<SettingsFragment>().listView?.childCount ?: 0 > 0 }
        val key = activity.getString(R.string.PREF_KEY_show_demo)
        // The switch starts on, the default that StartedAppTest restores after each test.
        assertTrue(activity.screen<SettingsFragment>().findPreference<SwitchPreference>(key)!!.isChecked)
        clickText(activity, activity.getString(R.string.Show_demo))
        // The file is read with a default of true, so reading false proves the click wrote the
        // value.
        assertFalse(activity.getSharedPreferences(Settings.kotprefName, Context.MODE_PRIVATE).getBoolean(key, true))
    }
}
