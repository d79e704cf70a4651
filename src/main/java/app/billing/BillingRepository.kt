package app.billing

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.firebase.analytics.FirebaseAnalytics
import app.billing.model.Resource
import sk.ixbevel.dsmanager.R
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class BillingRepository(val context: Context, val analytics: FirebaseAnalytics) : h.a.a.a.h_2,
    h.a.a.a.e_2 {
    lateinit var billingClient: h.a.a.a.c

    val skuDetailsLiveData = f.q.z<Resource<List<SkuDetails>>>()
    val purchasesLiveData = f.q.z<Resource<List<Purchase>>>()

    private val mainHandler = Handler(context.mainLooper)

    override fun b(billingResult: h.a.a.a.g_2) {
        if (billingResult.a == 0) {
            t.a.a.d.a("Billing setup successful: ${billingResult.b}")
            skuDetailsLiveData.l(Resource.Loading(skuDetailsLiveData.d()?.data ?: listOf()))
            if (billingClient.a()) {
                val skuList = ArrayList(productIds)
                val skuDetailsListener: (h.a.a.a.g_2, List<SkuDetails>?) -> Unit = { updatedBillingResult, skuDetailsList ->
                    mainHandler.post {
                        if (updatedBillingResult.a == 0) {
                            skuDetailsLiveData.l(Resource.Success(skuDetailsList?.toList() ?: listOf()))
                            t.a.a.d.a("Billing querySkuDetailsAsync ${skuDetailsList?.joinToString()}")
                        } else {
                            t.a.a.d.a("Billing querySkuDetailsAsync debugMessage: ${updatedBillingResult.b}")
                            skuDetailsLiveData.l(Resource.Error(billingResultToException(updatedBillingResult), skuDetailsLiveData.d()?.data ?: listOf()))
                        }
                    }
                }
                // Query the in-app SKU details on the client implementation; the listener gets the result
                val client = billingClient as h.a.a.a.d_2
                val result: h.a.a.a.g_2
                if (!client.a()) {
                    result = h.a.a.a.r_2.l
                } else if (TextUtils.isEmpty("inapp")) {
                    h.d.a.c.e.d.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.")
                    result = h.a.a.a.r_2.f
                } else {
                    val skus = ArrayList<h.a.a.a.t_2>()
                    for (sku in skuList) {
                        if (TextUtils.isEmpty(sku)) {
                            throw IllegalArgumentException("SKU must be set.")
                        }
                        skus.add(h.a.a.a.t_2(sku))
                    }
                    if (client.d(h.a.a.a.m_2(client, "inapp", skus, skuDetailsListener), 30000L, h.a.a.a.w(skuDetailsListener)) != null) {
                        return
                    }
                    result = client.b()
                }
                skuDetailsListener(result, null)
            } else {
                t.a.a.d.a("Billing Client not ready")
            }
        } else {
            analytics.logEvent("billing_error", f.h.b.e_2.d("message" to billingResult.b))
            t.a.a.d.a("Billing setup finished unsuccessfully: ${billingResult.b}")
        }
    }

    override fun c() {
        t.a.a.d.a("Billing onBillingServiceDisconnected")
    }

    override fun a(billingResult: h.a.a.a.g_2, purchases: MutableList<Purchase>?) {
        t.a.a.d.a("Billing onPurchasesUpdated response code: ${billingResult.a}")
        t.a.a.d.a("Billing onPurchasesUpdated debug message: ${billingResult.b}")
        t.a.a.d.a("Billing onPurchasesUpdated ${purchases?.joinToString()}")
        mainHandler.post {
            if (billingResult.a == 0) {
                purchasesLiveData.l(Resource.Success(purchases?.toList() ?: listOf()))
            } else {
                t.a.a.d.a("Billing onPurchasesUpdated debugMessage: ${billingResult.b}")
                purchasesLiveData.l(Resource.Error(billingResultToException(billingResult), purchasesLiveData.d()?.data ?: listOf()))
            }
        }
    }

    fun isProductPurchased(product: Product): Boolean {
        return (purchasesLiveData.d() as? Resource.Success<List<Purchase>>)?.data
            ?.takeIf { it.isNotEmpty() }
            ?.any { purchase -> purchase.a() == product.id }
            ?: false
    }

    fun queryPurchases() {
        purchasesLiveData.l(Resource.Loading(purchasesLiveData.d()?.data ?: listOf()))

        // Synchronous in-app purchases query on the client implementation, waiting up to 5 seconds
        val billingClient = billingClient as h.a.a.a.d_2
        val queryPurchases: Purchase.a = billingClient.a().takeIf { ready -> ready }?.let {
            if (TextUtils.isEmpty("inapp")) {
                h.d.a.c.e.d.a.b("BillingClient", "Please provide a valid SKU type.")
                return@let Purchase.a(h.a.a.a.r_2.f, null)
            }
            val future = billingClient.d(h.a.a.a.k_2(billingClient, "inapp"), 5000L, null)
            try {
                return@let future.get(5000L, TimeUnit.MILLISECONDS) as Purchase.a
            } catch (e: TimeoutException) {
                return@let Purchase.a(h.a.a.a.r_2.m, null)
            } catch (e: CancellationException) {
                return@let Purchase.a(h.a.a.a.r_2.m, null)
            } catch (e: Exception) {
                return@let Purchase.a(h.a.a.a.r_2.j, null)
            }
        } ?: Purchase.a(h.a.a.a.r_2.l, null)

        t.a.a.d.a("Billing queryPurchases responseCode: ${queryPurchases.b.a}")
        t.a.a.d.a("Billing queryPurchases purchasesList: ${queryPurchases.a}")

        purchasesLiveData.l(if (queryPurchases.b.a == 0) {
            val purchases = queryPurchases.a?.toList() ?: listOf()
            Resource.Success(purchases)
        } else {
            analytics.logEvent("billing_error", f.h.b.e_2.d("message" to queryPurchases.b.b))
            t.a.a.d.a("Billing queryPurchases debugMessage: ${queryPurchases.b.b}")
            Resource.Error(billingResultToException(queryPurchases.b), purchasesLiveData.d()?.data ?: listOf())
        })
    }

    fun billingResultToException(billingResult: h.a.a.a.g_2?): Exception {
        if (billingResult == null) {
            return RuntimeException("Unknown")
        }

        return RuntimeException(
            buildString {
                append(
                    when (billingResult.a) {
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
                val debugMessage = billingResult.b
                if (!debugMessage.isNullOrBlank()) {
                    append(" ")
                    append(debugMessage)
                }
            }
        )
    }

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
            fun fromId(id: String): Product {
                return values().find { it.id == id } ?: throw IllegalArgumentException("No enum constant found for id $id")
            }
        }
    }

    data class ProductData(
        val sku: SkuDetails,
        val product: Product? = Product.fromId(sku.a())
    )

    companion object {
        val productIds = Product.values().map { it.id }
    }
}
