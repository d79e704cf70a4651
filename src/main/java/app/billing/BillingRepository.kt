/*
 * Wraps the Play Billing client for a fixed catalogue of in-app products and exposes product
 * details and owned purchases as LiveData holding Resource states. Setup results, purchase updates
 * and synchronous purchase queries all end by writing Loading, Success or Error into one of the
 * two LiveData fields. Before each result is known, Loading is set with the last known list, and a
 * failure also carries that list, so observers keep stale data. Purchase-update callbacks are
 * posted to the main looper before a value is set, while queryPurchases sets values directly.
 * Errors are turned into readable exceptions by billingResultToException.
 */
package app.billing

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.analytics.FirebaseAnalytics
import app.billing.model.Resource
import sk.ixbevel.dsmanager.R
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import timber.log.Timber

class BillingRepository(val context: Context, val analytics: FirebaseAnalytics) : PurchasesUpdatedListener,
    BillingClientStateListener {
    /**
     * Assigned from outside this class; onBillingSetupFinished and queryPurchases dereference it
     * with !!, so it must be set before setup finishes or purchases are queried.
     */
    @JvmField var billingClient: BillingClient? = null

    val skuDetailsLiveData = MutableLiveData<Resource<List<SkuDetails>>>()
    val purchasesLiveData = MutableLiveData<Resource<List<Purchase>>>()

    /**
     * LiveData.setValue must run on the main thread, so results from billing callbacks are posted
     * through this handler.
     */
    private val mainHandler = Handler(context.mainLooper)

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Code 0 is the Play Billing OK response; any other code is logged to analytics as
        // billing_error, and the details LiveData is left unchanged.
        if (billingResult.responseCode == 0) {
            Timber.d("Billing setup successful: ${billingResult.debugMessage}")
            // Marks details as loading while keeping any list from an earlier query, or an empty
            // list on first setup.
            skuDetailsLiveData.setValue(Resource.Loading(skuDetailsLiveData.value?.data ?: listOf()))
            if (billingClient!!.isReady) {
                // Copied into a mutable ArrayList because SkuDetailsParams takes a list of product
                // id strings in the enum's declaration order.
                val skuList = ArrayList(productIds)
                val skuDetailsListener: (BillingResult, List<SkuDetails>?) -> Unit = { updatedBillingResult, skuDetailsList ->
                    mainHandler.post {
                        if (updatedBillingResult.responseCode == 0) {
                            skuDetailsLiveData.setValue(Resource.Success(skuDetailsList?.toList() ?: listOf()))
                            Timber.d("Billing querySkuDetailsAsync ${skuDetailsList?.joinToString()}")
                        } else {
                            Timber.d("Billing querySkuDetailsAsync debugMessage: ${updatedBillingResult.debugMessage}")
                            skuDetailsLiveData.setValue(Resource.Error(billingResultToException(updatedBillingResult), skuDetailsLiveData.value?.data ?: listOf()))
                        }
                    }
                }
                // Query the in-app SKU details on the client implementation; the listener gets the result
                billingClient!!.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build(),
                    SkuLoadCallback(this))
            } else {
                Timber.d("Billing Client not ready")
            }
        } else {
            analytics.logEvent("billing_error", bundleOf("message" to billingResult.debugMessage))
            Timber.d("Billing setup finished unsuccessfully: ${billingResult.debugMessage}")
        }
    }

    override fun onBillingServiceDisconnected() {
        Timber.d("Billing onBillingServiceDisconnected")
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Timber.d("Billing onPurchasesUpdated response code: ${billingResult.responseCode}")
        Timber.d("Billing onPurchasesUpdated debug message: ${billingResult.debugMessage}")
        Timber.d("Billing onPurchasesUpdated ${purchases?.joinToString()}")
        // This callback may arrive on a non-main thread, so the LiveData write is posted to the
        // main looper.
        mainHandler.post {
            if (billingResult.responseCode == 0) {
                purchasesLiveData.setValue(Resource.Success(purchases?.toList() ?: listOf()))
            } else {
                Timber.d("Billing onPurchasesUpdated debugMessage: ${billingResult.debugMessage}")
                // On failure the previous purchase list is kept inside the Error so observers
                // still see what was owned before.
                purchasesLiveData.setValue(Resource.Error(billingResultToException(billingResult), purchasesLiveData.value?.data ?: listOf()))
            }
        }
    }

    /**
     * Only a Success state counts: while Loading or Error the result is false even if those states
     * hold a list. For example, with Success([purchase with sku "product_premium"]),
     * PRODUCT_PREMIUM gives true and PRODUCT_MODULE_LOGS gives false.
     */
    fun isProductPurchased(product: Product): Boolean {
        return (purchasesLiveData.value as? Resource.Success<List<Purchase>>)?.data
            ?.takeIf { it.isNotEmpty() }
            ?.any { purchase -> purchase.sku == product.id }
            ?: false
    }

    /**
     * Calls setValue directly, so it must run on the main thread, and it throws if billingClient
     * has not been assigned.
     */
    fun queryPurchases() {
        purchasesLiveData.setValue(Resource.Loading(purchasesLiveData.value?.data ?: listOf()))

        // Synchronous in-app purchases query on the client implementation, waiting up to 5 seconds
        val queryPurchases = billingClient!!.queryPurchases(BillingClient.SkuType.INAPP)

        Timber.d("Billing queryPurchases responseCode: ${queryPurchases.billingResult.responseCode}")
        Timber.d("Billing queryPurchases purchasesList: ${queryPurchases.purchasesList}")

        // Unlike the other paths, a failure here is logged both to analytics and to Timber before
        // the Error is set.
        purchasesLiveData.setValue(if (queryPurchases.billingResult.responseCode == 0) {
            val purchases = queryPurchases.purchasesList?.toList() ?: listOf()
            Resource.Success(purchases)
        } else {
            analytics.logEvent("billing_error", bundleOf("message" to queryPurchases.billingResult.debugMessage))
            Timber.d("Billing queryPurchases debugMessage: ${queryPurchases.billingResult.debugMessage}")
            Resource.Error(billingResultToException(queryPurchases.billingResult), purchasesLiveData.value?.data ?: listOf())
        })
    }

    /**
     * Builds the message as the response-code name, a period and then the debug message if it is
     * not blank; for example, code 7 with debug message "owned" gives "Item already owned. owned",
     * and code 7 with a blank message gives "Item already owned.". Codes outside the table map to
     * "Unknown".
     */
    fun billingResultToException(billingResult: BillingResult?): Exception {
        if (billingResult == null) {
            return RuntimeException("Unknown")
        }

        return RuntimeException(
            buildString {
                append(
                    when (billingResult.responseCode) {
                        0 -> "OK"
                        1 -> "User canceled"
                        2 -> "Service unavailable"
                        3 -> "Billing unavailable"
                        4 -> "Item unavailable"
                        5 -> "Developer error"
                        6 -> "Error"
                        7 -> "Item already owned"
                        8 -> "Item not owned"
                        -1 -> "Service disconnected"
                        -2 -> "Feature not supported"
                        -3 -> "Service timeout"
                        else -> "Unknown"
                    }
                )
                append(".")
                val debugMessage = billingResult.debugMessage
                if (!debugMessage.isNullOrBlank()) {
                    append(" ")
                    append(debugMessage)
                }
            }
        )
    }

    /**
     * Each entry pairs a Play product id with a drawable and a feature text; the id must match the
     * product configured in the store for fromId and isProductPurchased to match it.
     */
    enum class Product(val id: String, val icon: Int, val description: String) {
        PRODUCT_MODULE_SYSTEM(
            "product_module_system",
            R.drawable.ic_desktop_mac_black_24dp,
            """
            - system health info
            - detailed information about your Synology NAS with real time CPU and RAM usage
            - UPS info such as mode, battery level and estimated battery life
            """.trimIndent()),
        PRODUCT_MODULE_NETWORK(
            "product_module_network",
            R.drawable.ic_network_check_black_24dp,
            """
            - real time network traffic
            - detailed network interfaces information
            """.trimIndent()),
        PRODUCT_MODULE_STORAGE(
            "product_module_storage",
            R.drawable.ic_storage_black_24dp,
            """
            - HDDs list with basic information
            - volumes list with basic information
            - external storage list with detailed information about partitions and capacity
            - eject external storage option
            """.trimIndent()),
        PRODUCT_MODULE_USERS(
            "product_module_users",
            R.drawable.ic_supervisor_account_black_24dp,
            """
            - connected users list with option to kill each connection
            - registered users list
            """.trimIndent()),
        PRODUCT_MODULE_PACKAGES(
            "product_module_packages",
            R.drawable.ic_style_black_24dp,
            """
            - list of all installed packages
            - easily start / stop installed packages in this module
            """.trimIndent()),
        PRODUCT_MODULE_LOGS(
            "product_module_logs",
            R.drawable.ic_list_black_24dp,
            """
            - latest logs list with log level color highlighting
            - filter logs by its log level to easily identify warnings and errors
            - clear all logs action
            - easily copy log message to clipboard
            """.trimIndent()),
        PRODUCT_MODULE_TASKS(
            "product_module_tasks",
            R.drawable.ic_library_books_black_24dp,
            """
            - list of all tasks and events
            - filter tasks based on its state (enabled, disabled)
            - perform task actions - Enable, Disable, Run, Delete
            - check task run results
            """.trimIndent()),
        /**
         * Uses trimMargin instead of trimIndent so that the "|" prefix marks where each line
         * starts; the interpolated descriptions were already trimIndent-ed and have no margin, so
         * their lines keep their own text. It may read the module entries because enum entries are
         * built in declaration order and they come earlier.
         */
        PRODUCT_PREMIUM(
            "product_premium",
            R.drawable.ic_stars_black_24dp,
            """
            |- unlock all available modules and all features of the app
            |- all future modules, improvements and features added in new versions
            |
            |System module:
            |${PRODUCT_MODULE_SYSTEM.description}
            |
            |Network module:
            |${PRODUCT_MODULE_NETWORK.description}
            |
            |Storage module:
            |${PRODUCT_MODULE_STORAGE.description}
            |
            |Users module:
            |${PRODUCT_MODULE_USERS.description}
            |
            |Packages module:
            |${PRODUCT_MODULE_PACKAGES.description}
            |
            |Logs module:
            |${PRODUCT_MODULE_LOGS.description}
            |
            |Tasks module:
            |${PRODUCT_MODULE_TASKS.description}
        """.trimMargin()),
        ;

        companion object {
            /**
             * Linear search over all entries; an id that matches no entry throws
             * IllegalArgumentException instead of returning null.
             */
            fun fromId(id: String): Product {
                return values().find { it.id == id } ?: throw IllegalArgumentException("No enum constant found for id $id")
            }
        }
    }

    /**
     * The default for product calls fromId, so building this from a SkuDetails whose sku is not in
     * the enum throws unless product is passed explicitly.
     */
    data class ProductData(
        val sku: SkuDetails,
        val product: Product? = Product.fromId(sku.sku)
    )

    companion object {
        /**
         * Computed once from the enum in declaration order and used as the SKU list for the
         * details query.
         */
        val productIds = Product.values().map { it.id }
    }
}
