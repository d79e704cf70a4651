/*
 * Checks that a login started from the server list shows a progress dialog that is gone once the
 * dashboard is reached.
 */
package sk.ixbevel.dsmanager

import android.app.ProgressDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The blocking progress dialog of a login started from the server list. */
class LoginProgressTest : StartedAppTest() {
    @Test
    fun aLoginFromTheListEndsWithTheProgressDialogGone() {
        launch().loginToDemo()
        // Robolectric records the most recent dialog shown, which here is the list's progress
        // dialog.
        val dialog = ShadowDialog.getLatestDialog()
        // the list showed it while the login ran
        assertTrue(dialog is ProgressDialog)
        // waitFor fails after its timeout if the dialog never hides.
        waitFor { !dialog.isShowing }
    }
}
