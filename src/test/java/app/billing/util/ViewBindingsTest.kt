/*
 * Robolectric tests for three shared UI helpers: the message handleError picks for each error
 * kind, the loading count and callbacks of Resource.handleResult, and KeyValueView's attributes
 * and long-press copy.
 */
package app.billing.util

import android.content.ClipboardManager
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.billing.core.MessageException
import app.billing.model.CountingBooleanLiveData
import app.billing.model.Resource
import app.control.error.DsErrorException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.ixbevel.dsmanager.R
import sk.ixbevel.dsmanager.sdk.model.abs.DsError
import sk.ixbevel.dsmanager.views.KeyValueView

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewBindingsTest {

    /**
     * Wrapping the application context with AppTheme gives views built here the app's theme
     * attributes.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)

    @Test
    fun errorMessagesByKind() {
        val messages = mutableListOf<String>()
        // A DsErrorException yields the text for its error code, here 402.
        handleError(context, DsErrorException(DsError(402)), messages::add)
        handleError(context, MessageException(), messages::add)
        // Other errors show their own message. When there is none, as in the next call, the
        // Unknown error text appears, as it also does for a MessageException without arguments.
        handleError(context, RuntimeException("timeout"), messages::add)
        handleError(context, RuntimeException(), messages::add)
        assertEquals(listOf("Permission denied, System is too busy", "Unknown error", "timeout", "Unknown error"), messages)
    }

    @Test
    fun resultsCountLoadsAndReachTheirCallbacks() {
        val loading = CountingBooleanLiveData()
        val seen = mutableListOf<Any>()
        // Loading raises the pending count without calling back, while Success and Error pass
        // their data or throwable to the matching callback and close a load.
        Resource.Loading<String>().handleResult(loading, seen::add, seen::add)
        Resource.Loading<String>().handleResult(loading, seen::add, seen::add)
        Resource.Success("a").handleResult(loading, seen::add, seen::add)
        // Two loads and one success leave one request open, so loading stays true until the error
        // brings the count to zero.
        assertTrue(loading.value!!)
        val error = IllegalStateException()
        Resource.Error<String>(error).handleResult(loading, seen::add, seen::add)
        assertFalse(loading.value!!)
        assertEquals(listOf("a", error), seen)
    }

    @Test
    fun keyValueRowCopiesItsValueOnLongPress() {
        // the attributes KeyValueView reads by their pinned ids (app.store.ThemeAttrs)
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.key, "Serial")
            .addAttribute(R.attr.value, "1234").addAttribute(R.attr.keyVisible, "false").build()
        val row = KeyValueView(context, attrs)
        FrameLayout(context).addView(row)
        // keyVisible false hides the key text while the value still shows.
        assertEquals(View.GONE, row.findViewById<TextView>(R.id.keyTextView).visibility)
        assertEquals("1234", row.findViewById<TextView>(R.id.valueTextView).text.toString())
        row.performLongClick()
        val clip = context.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("Serial" to "1234", clip.description.label to clip.getItemAt(0).text)
        row.enableCopyValue = false
        // With copying turned off the long press goes unhandled, so performLongClick returns
        // false.
        assertFalse(row.performLongClick())
    }
}
