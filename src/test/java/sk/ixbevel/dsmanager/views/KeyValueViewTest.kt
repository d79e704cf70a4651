/*
 * Reaches the system screen by tapping the demo dashboard's "Good" health text and waits for the
 * model row to be filled and laid out. It then checks the row's key and value text, and that both
 * text views got a nonzero width.
 */
package sk.ixbevel.dsmanager.views

import android.widget.TextView
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.StartedAppTest
import sk.ixbevel.dsmanager.clickText
import sk.ixbevel.dsmanager.loginToDemo
import sk.ixbevel.dsmanager.screen
import sk.ixbevel.dsmanager.screens.system.SystemFragment
import sk.ixbevel.dsmanager.visibleText
import sk.ixbevel.dsmanager.waitFor

/** A key-value row, as the System screen shows its system information: key and value both take room on screen. */
class KeyValueViewTest : StartedAppTest() {
    @Test
    fun aRowShowsItsKeyAndItsValue() {
        // the system card of the demo's dashboard opens the System screen
        val activity = launch().loginToDemo()
        // The health text must be on screen before clickText can find and tap it.
        waitFor { "Good" in visibleText(activity.window.decorView) }
        clickText(activity, "Good")
        waitFor { (activity.screen<Fragment>() as? SystemFragment)?.view != null }
        val row = activity.screen<SystemFragment>().requireView().findViewById<KeyValueView>(R.id.model)
        // Widths come from a layout pass, so the wait also needs no layout pending, since a value
        // set last may have requested one.
        waitFor { row.value != null && !activity.window.decorView.isLayoutRequested }

        val key = row.findViewById<TextView>(R.id.keyTextView)
        val value = row.findViewById<TextView>(R.id.valueTextView)
        assertEquals("Model" to "DemoDSM", key.text.toString() to value.text.toString())
        // When the check fails, the message reports both widths.
        assertTrue("key ${key.width} px, value ${value.width} px wide", key.width > 0 && value.width > 0)
    }
}
