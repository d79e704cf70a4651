/*
 * When invoked, puts the package's name into the row's title view. The holder, item, context,
 * keepSpaceForMore and callback are kept as properties, mirroring the other package binders.
 */
package app.packages

import android.content.Context
import android.view.View
import app.ui.viewholder.PackageViewHolder
import app.packages.PackageItem as Package

/**
 * Binder for title label
 */
class PackageTitleBinder(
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
        holder.titleTextView.text = item.name
    }
}
