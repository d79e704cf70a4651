/*
 * Satisfies the (PackageItem, View) -> Unit binder shape with an empty body, leaving the view
 * untouched.
 */
package app.dashboard

import android.view.View
import app.packages.PackageItem

object ItemViewBinder : (PackageItem, View) -> Unit {
    override fun invoke(item: PackageItem, view: View) {
    }
}
