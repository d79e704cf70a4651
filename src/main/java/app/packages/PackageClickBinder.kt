/*
 * When invoked, attaches a click handler to a package row's more button. The handler is a
 * PackageClickListener built from this binder, so the item, holder and clickToMore callback stored
 * here are what it can reach.
 */
package app.packages

import android.content.Context
import android.view.View
import app.ui.viewholder.PackageViewHolder
import app.packages.PackageItem as Package

/**
 * Binder for the click listener of the more button
 */
class PackageClickBinder(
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
        // Each invoke sets a fresh listener, replacing any one set earlier on the same button.
        holder.moreButton.setOnClickListener(PackageClickListener(this))
    }
}
