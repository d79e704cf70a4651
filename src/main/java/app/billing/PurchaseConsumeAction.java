package app.billing;

import android.text.TextUtils;

import h.a.a.a.a0;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Acknowledges a purchase and completes the emitter with the billing result.
 */
public final class PurchaseConsumeAction implements k.a.e_2 {
    public final BillingRepository billingManager;
    public final String purchaseToken;

    public PurchaseConsumeAction(BillingRepository billingRepository, String str) {
        this.billingManager = billingRepository;
        this.purchaseToken = str;
    }

    /**
     * Throws before any call if the client is not ready or the token is null. An empty token is
     * reported through the listener instead.
     */
    @Override
    public final void a(final k.a.c emitter) {
        if (!this.billingManager.billingClient.a()) {
            throw new IllegalStateException("Billing Client not ready");
        }
        h.a.a.a.c billingClient = this.billingManager.billingClient;
        String token = this.purchaseToken;
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        h.a.a.a.a params = new h.a.a.a.a();
        params.a = token;
        h.a.a.a.b listener = new h.a.a.a.b() {
            @Override
            public final void a(h.a.a.a.g_2 result) {
                // A zero code completes the emitter at most once. The disposed marker is swapped
                // in first, so a later callback finds it and does nothing.
                if (result.a == 0) {
                    k.a.u.e.a.a.a_2 createEmitter = (k.a.u.e.a.a.a_2) emitter;
                    Object current = createEmitter.get();
                    k.a.u.a.b disposed = k.a.u.a.b.DISPOSED;
                    if (current != disposed) {
                        k.a.r.b previous = createEmitter.getAndSet(disposed);
                        if (previous != disposed) {
                            try {
                                createEmitter.downstream.b();
                            } finally {
                                // The previous resource is disposed even if downstream completion
                                // throws.
                                if (previous != null) {
                                    previous.e();
                                }
                            }
                        }
                    }
                } else {
                    k.a.c errorEmitter = emitter;
                    BillingRepository repository = PurchaseConsumeAction.this.billingManager;
                    List<String> skus = BillingRepository.skus;
                    // Any nonzero code becomes an exception and fails the emitter.
                    Exception error = repository.toException(result);
                    ((k.a.u.e.a.a.a_2) errorEmitter).a(error);
                }
            }
        };
        h.a.a.a.d_2 clientImpl = (h.a.a.a.d_2) billingClient;
        h.a.a.a.g_2 failure;
        // Each failed precondition is passed to the same listener, so callers get it like any
        // other result.
        if (!clientImpl.a()) {
            failure = h.a.a.a.r_2.l;
        } else if (TextUtils.isEmpty(params.a)) {
            h.d.a.c.e.d.a.b("BillingClient", "Please provide a valid purchase token.");
            failure = h.a.a.a.r_2.i;
        } else if (!clientImpl.m) {
            failure = h.a.a.a.r_2.b;
        } else {
            // A non-null future means the request is under way and will answer through the
            // listener. Otherwise the client's own result is reported at once.
            if ((Future) clientImpl.d(new h.a.a.a.z(clientImpl, params, listener), 30000L, new a0(listener)) != null) {
                return;
            }
            failure = clientImpl.b();
        }
        listener.a(failure);
    }
}
