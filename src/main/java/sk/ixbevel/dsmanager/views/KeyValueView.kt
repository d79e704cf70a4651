/*
 * Shows a key and a value in two text views inflated from a layout, and can copy the value to the
 * clipboard on long press. Each property setter stores its field and pushes the new value straight
 * into the matching child view, so the children must exist before any setter runs. The init block
 * inflates first and then assigns every property from styled attributes, which routes them through
 * those setters.
 */
package sk.ixbevel.dsmanager.views

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.textview.MaterialTextView
import sk.ixbevel.dsmanager.R
import app.store.ThemeAttrs
import app.billing.util.visibility as applyVisibilityDefault

class KeyValueView(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs) {

	var key: String? = null
		set(value) {
			field = value
			findViewById<MaterialTextView>(R.id.keyTextView).text = value
		}
	var value: String? = null
		set(value) {
			field = value
			findViewById<MaterialTextView>(R.id.valueTextView).text = value
		}
	var keyVisible: Boolean = true
		set(value) {
			field = value
			findViewById<MaterialTextView>(R.id.keyTextView).applyVisibilityDefault(value)
		}
	var valueVisible: Boolean = true
		set(value) {
			field = value
			findViewById<MaterialTextView>(R.id.valueTextView).applyVisibilityDefault(value)
		}
	var enableCopyValue: Boolean = true
		set(value) {
			field = value
			if (value) {
				// The listener reads key and value when the press happens, not when copying is
				// enabled, so later changes to either are copied. The key becomes the clip label
				// and fills the toast message, and returning true consumes the long click.
				setOnLongClickListener {
					context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(key, this@KeyValueView.value))
					// Toasts on API 25 are wrapped to avoid a crash when the window token is gone
					@Suppress("DEPRECATION") val toastContext =
						if (Build.VERSION.SDK_INT == 25) @Suppress("DEPRECATION") s.b.SafeToastCtx(context) else context
					Toast.makeText(toastContext, context.getString(R.string.Something_copied_to_clipboard, key), Toast.LENGTH_SHORT).show()

					true
				}
			} else {
				// Turning copying off removes the listener, so a long press no longer copies.
				setOnLongClickListener(null)
			}

		}

	init {
		// Inflation must come before the attribute reads below, because each setter looks up a
		// child view by id and would find nothing without it.
		inflate(context, R.layout.view_key_value, this)
		// Indices index into ThemeAttrs.ATTRS: 1 and 3 are text, 2 and 4 the visibility flags, 0
		// the copy flag. An absent string attribute yields null and blanks the view, while absent
		// flags default to true.
		context.obtainStyledAttributes(attrs, ThemeAttrs.ATTRS, 0, 0).apply {
			key = getString(1)
			value = getString(3)
			keyVisible = getBoolean(2, true)
			valueVisible = getBoolean(4, true)
			enableCopyValue = getBoolean(0, true)
			// The typed array is recycled only after every property has been read from it.
			recycle()
		}
	}
}
