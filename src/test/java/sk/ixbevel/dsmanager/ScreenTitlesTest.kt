/*
 * Checks that the toolbar title follows navigation: a module screen reached from a dashboard card,
 * the store and settings from the drawer, and the server list after logout. fromDrawer opens the
 * drawer, taps an entry and waits for its destination before the title is read.
 */
package sk.ixbevel.dsmanager

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import sk.ixbevel.dsmanager.screens.MainActivity

/** The toolbar's title follows the screen shown: each destination's label, back on the server list too. */
class ScreenTitlesTest : StartedAppTest() {
    private fun MainActivity.title() = findViewById<Toolbar>(R.id.toolbar).title.toString()

    private fun MainActivity.fromDrawer(item: Int, destination: Int) {
        findViewById<DrawerLayout>(R.id.drawer_layout).open()
        findViewById<View>(item).performClick()
        waitFor { nav.currentDestination?.id == destination }
    }

    @Test
    fun eachScreenShowsItsOwnTitle() {
        val activity = launch().loginToDemo()
        // The dashboard text "Good" is on the card that leads to the system screen.
        waitFor { "Good" in visibleText(activity.window.decorView) }
        clickText(activity, "Good")
        waitFor { activity.nav.currentDestination?.id == R.id.systemFragment }
        assertEquals("System", activity.title())

        activity.fromDrawer(R.id.store, R.id.storeListFragment)
        assertEquals("Store", activity.title())
        activity.fromDrawer(R.id.settings, R.id.settingsFragment)
        assertEquals("Settings", activity.title())

        activity.findViewById<View>(R.id.logout).performClick()
        waitFor { activity.nav.currentDestination?.id == R.id.loginServersFragment }
        // After logout the title is the server list's own title again.
        assertEquals("Server Manager", activity.title())
    }
}
