// BUILD SCAFFOLDING of the `store` helper, not part of the app: copies of handleResult, toProductItem, bindStoreProduct,
// visibility and toDifferConfig from ViewBindingsKt.kt, so that the store layer compiles before ViewBindingsKt.kt is in
// the build. Delete this file and its line in src/build/sources/store.txt as soon as ViewBindingsKt.kt is listed.
package app.billing.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import app.billing.BillingRepository
import app.billing.model.CountingBooleanLiveData
import app.billing.model.Resource
import app.billing.store.StoreProduct
import com.android.billingclient.api.Purchase
import sk.ixbevel.dsmanager.R

fun <T> DiffUtil.ItemCallback<T>.toDifferConfig(): AsyncDifferConfig<T> = AsyncDifferConfig.Builder(this).build()

fun BillingRepository.ProductData.toProductItem(purchases: List<Purchase>?): StoreProduct {
    val purchased = purchases?.any { it.sku == this.sku.sku }
    return StoreProduct(this.sku.sku, this.sku.title, this.product?.icon, this.sku.description, this.product?.description, this.sku.price, purchased)
}

fun View.visibility(visible: Boolean, invisible: Boolean = false, initialized: (() -> Unit)? = null) {
    visibility = if (visible) View.VISIBLE else (if (invisible) View.INVISIBLE else View.GONE)
    initialized?.takeIf { visible }?.invoke()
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

fun <T> Resource<T>.handleResult(loadingData: CountingBooleanLiveData, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
    when (this) {
        is Resource.Loading -> loadingData.loadingStarted()
        is Resource.Success -> {
            loadingData.loadingFinished()
            onSuccess(this.data)
        }
        is Resource.Error -> {
            loadingData.loadingFinished()
            onError(this.error)
        }
    }
}
