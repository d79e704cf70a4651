// BUILD SCAFFOLDING of the `store` helper, not part of the app: copies of toProductItem and bindStoreProduct from
// ViewBindingsKt.kt (login's scaffold has the others the store calls), so that the store layer compiles before
// ViewBindingsKt.kt is in the build. Delete this file and its line in src/build/sources/store.txt as soon as
// ViewBindingsKt.kt is listed.
package app.billing.util

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.billing.BillingRepository
import app.billing.store.StoreProduct
import com.android.billingclient.api.Purchase
import sk.ixbevel.dsmanager.R

fun BillingRepository.ProductData.toProductItem(purchases: List<Purchase>?): StoreProduct {
    val purchased = purchases?.any { it.sku == this.sku.sku }
    return StoreProduct(this.sku.sku, this.sku.title, this.product?.icon, this.sku.description, this.product?.description, this.sku.price, purchased)
}

fun bindStoreProduct(context: Context, product: StoreProduct, iconView: ImageView, purchasedView: ImageView, nameView: TextView,
        descriptionView: TextView, shortDescription: Boolean, priceView: TextView) {
    iconView.setImageResource(product.icon ?: BillingRepository.Product.PRODUCT_PREMIUM.icon)
    purchasedView.visibility(product.purchased == true)
    nameView.text = product.name?.removeSuffix(" (DS Manager Pro)") ?: context.resources.getString(R.string.Unknown)
    val description = if (shortDescription) product.shortDescription else product.description
    descriptionView.visibility(!description.isNullOrEmpty()) { descriptionView.text = description }
    priceView.text = product.price ?: "--"
}
