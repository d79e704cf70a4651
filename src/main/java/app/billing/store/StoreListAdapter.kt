/*
 * Shows store products under title cards in a RecyclerView and diffs updates with
 * ProductDiffCallback. getItemViewType maps each item to a ViewHolderType id, onCreateViewHolder
 * turns that id back into a holder, and onBindViewHolder fills the holder. Products go through
 * bindStoreProduct, and each product row gets a ProductClickListener that carries onProductClick.
 * Every holder is unbound when it is recycled.
 */
package app.billing.store

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.core.CardAboveTitle
import app.billing.util.bindStoreProduct
import app.billing.util.toDifferConfig
import app.ui.viewholder.BaseDashboardAdapter
import app.ui.viewholder.CardAboveTitleViewHolder
import app.ui.viewholder.StoreProductViewHolder
import app.ui.viewholder.ViewHolder
import app.ui.viewholder.ViewHolderType

/**
 * Lists title cards and store products; onProductClick gets the tapped product and its view.
 */
class StoreListAdapter(private val context: Context, private val onProductClick: (StoreProduct, View) -> Unit) :
    BaseDashboardAdapter(context, ProductDiffCallback().toDifferConfig()) {

    /**
     * Only CardAboveTitle and StoreProduct items are allowed; any other item in the list throws
     * here.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Each item class maps to exactly one holder type. The same pairing is repeated in
        // onCreateViewHolder and onBindViewHolder, so adding an item kind means changing all three
        // methods together.
        val type = when (item) {
            is CardAboveTitle -> ViewHolderType.CARD_ABOVE_TITLE_VIEW_HOLDER
            is StoreProduct -> ViewHolderType.STORE_PRODUCT_VIEW_HOLDER
            else -> throw IllegalArgumentException(
                """
          Unsupported type received for position: $position
          Only [CardAboveTitle, StoreProduct] are supported
        """.trimIndent()
            )
        }
        // This id comes back as viewType in onCreateViewHolder, where fromId must map it to the
        // same type.
        return type.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is built in onCreateViewHolder, so all of them extend ViewHolder.
        val viewHolder = holder as ViewHolder
        val item = getItem(position)
        // This when has no else branch, so a holder of any other ViewHolder subtype would be left
        // unbound.
        when (viewHolder) {
            is CardAboveTitleViewHolder -> viewHolder.titleView.text = (item as CardAboveTitle).title
            is StoreProductViewHolder -> {
                // The item type matches the holder because both come from getItemViewType for this
                // position.
                val productToUse = item as StoreProduct
                // Passing true selects the short description for list rows. The purchased badge
                // shows only when purchased is true, so a product mapped without a purchase list
                // shows no badge.
                bindStoreProduct(context,
                    productToUse,
                    viewHolder.icon,
                    viewHolder.purchasedIcon,
                    viewHolder.name,
                    viewHolder.shortDescription,
                    true,
                    viewHolder.price
                )
                // Rebuilt on each bind so a recycled holder clicks through to the product it now
                // shows.
                viewHolder.container.setOnClickListener(ProductClickListener(viewHolder,
                    context,
                    productToUse,
                    onProductClick))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // fromId turns the id from getItemViewType back into a ViewHolderType. Only the two types
        // handled here produce a holder; every other type throws.
        val type = ViewHolderType.fromId(viewType)
        return when (type) {
            ViewHolderType.CARD_ABOVE_TITLE_VIEW_HOLDER ->
                CardAboveTitleViewHolder(inflate(type.layout, parent))
            ViewHolderType.STORE_PRODUCT_VIEW_HOLDER ->
                StoreProductViewHolder(inflate(type.layout, parent))
            else ->
                throw IllegalArgumentException("Unsupported type received\nOnly [CardAboveTitle, StoreProduct] are supported")
        }
    }

    /**
     * recycle() runs for every holder before any type-specific handling.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as ViewHolder
        viewHolder.unbind()
        when (viewHolder) {
            is CardAboveTitleViewHolder -> {
                // So far we can ignore this
            }
            is StoreProductViewHolder -> {
                // So far we can ignore this
            }
        }
    }
}
