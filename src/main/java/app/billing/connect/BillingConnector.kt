/*
 * On construction, makes sure the repository holds a usable billing client and starts its
 * connection. The repository is passed as the purchase update listener and as the connection state
 * listener, so all billing callbacks reach it.
 */
package app.billing.connect

import app.billing.BillingRepository
import app.billing.LoginViewModel
import app.billing.core.BaseViewModel
import com.android.billingclient.api.BillingClient

class BillingConnector(
    val authenticationRepository: LoginViewModel,
    billingRepository: BillingRepository,
) : BaseViewModel<LoadState>() {

    init {
        connect(billingRepository)
    }

    private fun connect(billingRepositoryImpl : BillingRepository) {
        // Reuse the client while it is ready, otherwise build a new one
        var client = billingRepositoryImpl.billingClient
        if (client == null || !client.isReady) {
            client = BillingClient.newBuilder(billingRepositoryImpl.context)
                .enablePendingPurchases()
                .setListener(billingRepositoryImpl)
                .build()
            // Storing the new client back lets later connectors find it and reuse it while it is
            // ready.
            billingRepositoryImpl.billingClient = client
        }
        client!!.startConnection(billingRepositoryImpl)
    }
}
