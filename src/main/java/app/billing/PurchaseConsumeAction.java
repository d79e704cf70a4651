/*
 * Subscribe source for a Completable that acknowledges one purchase through the repository's
 * BillingClient. Each subscription first checks that the client is ready and the token is set,
 * then sends a single acknowledge request. The listener finishes the emitter later and
 * asynchronously: it completes on OK, and otherwise fails with the exception that
 * BillingRepository builds from the result. Subscribing again sends another acknowledge request.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Acknowledges a purchase and completes the emitter with the billing result.
 */
public final class PurchaseConsumeAction implements CompletableOnSubscribe {
    public final BillingRepository billingManager;
    public final String purchaseToken;

    public PurchaseConsumeAction(BillingRepository billingRepository, String str) {
        this.billingManager = billingRepository;
        this.purchaseToken = str;
    }

    @Override
    public final void subscribe(final CompletableEmitter emitter) {
        // Completable.create catches exceptions thrown here and passes them to the subscriber as
        // onError.
        if (!this.billingManager.billingClient.isReady()) {
            throw new IllegalStateException("Billing Client not ready");
        }
        String token = this.purchaseToken;
        // Only null is rejected here; any other string is passed on to the params builder.
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
        AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
            @Override
            public final void onAcknowledgePurchaseResponse(BillingResult result) {
                // Any response code other than OK, including cancellation, becomes an error.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    emitter.onComplete();
                } else {
                    BillingRepository repository = PurchaseConsumeAction.this.billingManager;
                    Exception error = repository.billingResultToException(result);
                    emitter.onError(error);
                }
            }
        };
        // Returns right away; the emitter stays open until the listener is called.
        this.billingManager.billingClient.acknowledgePurchase(params, listener);
    }
}
