/*
 * Drives each list screen's row and toolbar actions against a started StorageServer and waits for
 * the reloaded list to show the server's change. Every test calls start with only the product it
 * needs, then open to reach that product's screen, because StandInListTest keeps each module
 * unpaid until granted. Row positions are passed as lambdas and looked up again on each waitFor
 * try, so a row that moves after a reload is still found. Results are awaited rather than asserted
 * at once, because the list changes only after the server answers and the screen reloads.
 */
package sk.ixbevel.dsmanager.lists

import android.view.View
import app.billing.core.CardAboveTitle
import app.billing.BillingRepository.Product.*
import app.dashboard.user.ConnectedUser
import app.logs.LogEntry
import app.packages.PackageItem
import app.storage.ExternalDevice
import app.task.list.Task
import org.junit.Assert.assertEquals
import org.junit.Test
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.confirm
import sk.ixbevel.dsmanager.popupItems
import sk.ixbevel.dsmanager.clickPopupItem
import sk.ixbevel.dsmanager.waitFor
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** Each list screen's actions run from the screen's own buttons and menus; the reloaded list shows the server's change. */
class ListActionsTest : StandInListTest() {
    /**
     * Taps the row's R.id.more button; tap keeps retrying until that row is bound and the click is
     * handled.
     */
    private fun clickMore(position: () -> Int) = tap(R.id.more, position)

    @Test
    fun ejectRemovesTheDevice() {
        start(PRODUCT_MODULE_STORAGE)
        open(PRODUCT_MODULE_STORAGE)
        // indexOfFirst gives -1 until the device row loads, and tap treats a negative position as
        // not ready yet.
        clickMore { rows().indexOfFirst { it is ExternalDevice } }
        confirm()
        // The size check keeps an empty or still-loading list from passing the none test; the
        // device's section title must go with its last device.
        waitFor { rows().size > 1 && rows().none { it is ExternalDevice || it is CardAboveTitle && it.title == "External storage" } }
    }

    @Test
    fun packageStopThenStartFlipItsStatusAndWhatItsMenuOffers() {
        start(PRODUCT_MODULE_PACKAGES)
        open(PRODUCT_MODULE_PACKAGES)
        // A lambda rather than an index, because the row's position can change when the list
        // reloads after each action.
        val audio = { rows().indexOfFirst { it is PackageItem && it.id == "AudioStation" } }
        // Each pair is the one entry the menu should offer and the status expected after choosing
        // it: Stop leads to status 1, then Run brings it back to 0.
        for ((offered, status) in listOf(R.string.Stop to 1, R.string.Run to 0)) {
            clickMore(audio)
            // The popup offers only the action opposite to the current status, so it holds exactly
            // one entry.
            assertEquals(listOf(activity.getString(offered)), popupItems())
            clickPopupItem(activity.getString(offered))
            waitFor { (rows()[audio()] as PackageItem).status == status }
        }
    }

    @Test
    fun kickRemovesTheConnection() {
        start(PRODUCT_MODULE_USERS)
        open(PRODUCT_MODULE_USERS)
        // The kick button sits on the row itself, not in an overflow menu.
        tap(R.id.kickButton) { rows().indexOfFirst { it is ConnectedUser } }
        confirm()
        waitFor { rows().size > 1 && rows().none { it is ConnectedUser || it is CardAboveTitle && it.title == "Connected users" } }
    }

    @Test
    fun taskEnableDisableRunAndDeleteFromItsMenu() {
        start(PRODUCT_MODULE_TASKS)
        open(PRODUCT_MODULE_TASKS)
        val task = { rows().indexOfFirst { it is Task && it.id == 3 } }
        // Enable must leave status true and Disable false; ListScreensTest shows task 3 starting
        // with status false, so Enable comes first.
        for ((item, enabled) in listOf(R.string.Enable to true, R.string.Disable to false)) {
            clickMore(task)
            clickPopupItem(activity.getString(item))
            waitFor { (rows()[task()] as Task).status == enabled }
        }

        // run changes nothing that the list shows: the server gets the call, then the list reloads
        val calls = ByteArrayOutputStream()
        // System.out is swapped for a stream over calls so the logged requests can be searched;
        // the autoflushing PrintStream makes each printed line visible to the waitFor loop at
        // once.
        val stdout = System.out.also { System.setOut(PrintStream(calls, true)) }
        try {
            clickMore(task)
            clickPopupItem(activity.getString(R.string.Run))
            waitFor {
                val lines = calls.toString().lines()
                // Finds the logged body of the run request for task 3.
                val run = lines.indexOfFirst { """"method":"run","version":1,"task":[3]""" in it }
                // Only a list request logged after the run line counts, which shows the screen
                // reloaded after the run.
                run >= 0 && lines.drop(run + 1).any { "api=SYNO.Core.TaskScheduler," in it && "method=list" in it }
            }
        } finally {
            // Restores the real stdout even when waitFor fails, so later output is not captured.
            System.setOut(stdout)
        }

        clickMore(task)
        clickPopupItem(activity.getString(R.string.Delete))
        // ListScreensTest shows ten tasks at the start, so nine remain once task 3 is gone.
        waitFor { task() < 0 && rows().count { it is Task } == 9 }
    }

    @Test
    fun clearLogsAsksToConfirmThenEmptiesTheLog() {
        start(PRODUCT_MODULE_LOGS)
        open(PRODUCT_MODULE_LOGS)
        // Clear is a toolbar action, so it is found on the activity rather than on a row.
        activity.findViewById<View>(R.id.action_logs_clear).performClick()
        confirm()
        // Only one row may remain once every log entry is gone.
        waitFor { rows().none { it is LogEntry } && rows().size == 1 }
    }
}
