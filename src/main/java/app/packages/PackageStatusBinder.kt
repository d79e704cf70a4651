/*
 * When invoked, copies the package's maintainer into the row's status text view. The maintainer is
 * assigned as is, with no placeholder, unlike the "--" the version binder uses. The remaining
 * constructor values are only stored.
 */
package app.packages

import android.content.Context
import android.view.View
import app.ui.viewholder.PackageViewHolder
import app.packages.PackageItem as Package

/**
 * Binder for maintainer label
 */
class PackageStatusBinder(
    holder: PackageViewHolder,
    item: Package,
    context: Context,
    keepSpaceForMore: Boolean,
    clickToMore: (Package, View) -> Unit
) : (() -> Unit) {
    val item: Package = item
    val holder: PackageViewHolder = holder
    val context: Context = context
    val keepSpaceForMore: Boolean = keepSpaceForMore
    val clickToMore: (Package, View) -> Unit = clickToMore

    override fun invoke() {
        holder.statusTextView.text = item.maintainer
    }
}
