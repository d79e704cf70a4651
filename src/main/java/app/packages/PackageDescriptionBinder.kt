/*
 * When invoked, writes the package's version into the row's subtitle view. The holder, item,
 * context, keepSpaceForMore and callback are taken through the same constructor shape as the other
 * package binders.
 */
package app.packages

import android.content.Context
import android.view.View
import app.ui.viewholder.PackageViewHolder
import app.packages.PackageItem as Package

/**
 * Binder for version label, showing "--" when the version is missing
 */
class PackageDescriptionBinder(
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
        holder.subtitleTextView.text = item.version ?: "--"
    }
}
