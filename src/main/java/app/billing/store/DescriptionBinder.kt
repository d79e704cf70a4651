/*
 * Wraps a TextView and a fixed string; invoking it sets that text.
 */
package app.billing.store

import android.widget.TextView

private class DescriptionBinder(private val description: TextView, private val descriptionToUse: String) : () -> Unit {
    override operator fun invoke() {
        description.text = descriptionToUse
    }
}
