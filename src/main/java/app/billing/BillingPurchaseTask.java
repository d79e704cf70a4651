package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import h.a.a.a.d0;
import h.a.a.a.e0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import app.billing.model.Resource;

/**
 * Starts the purchase flow for one SKU on the given activity. run throws whenever the flow cannot
 * be launched, so the caller gets every failure as an exception.
 */
public final class BillingPurchaseTask implements k.a.t.a {
    public final BillingRepository manager;
    public final String sku;
    public final Activity activity;

    public BillingPurchaseTask(BillingRepository manager, String sku, Activity activity) {
        this.manager = manager;
        this.sku = sku;
        this.activity = activity;
    }

    @Override
    public final void run() throws Exception {
        // Nothing is looked up or launched unless the client passes this readiness check.
        if (!this.manager.billingClient.a()) {
            throw new IllegalStateException("Billing Client not ready");
        }
        // Only SKUs already loaded into skuDetailsLiveData can be bought. A null resource, a null
        // list or no match all end at the "not found" exception at the bottom.
        Resource<List<SkuDetails>> result = (Resource) this.manager.skuDetailsLiveData.d();
        if (result != null) {
            List list = (List) result.a();
            if (list != null) {
                SkuDetails skuDetails = null;
                Iterator iterator = list.iterator();

                // The scan stops at the first entry whose a() matches this.sku under m.w.c.j_2.a,
                // so later duplicates are ignored.
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    Object element = iterator.next();
                    if (m.w.c.j_2.a(((SkuDetails) element).a(), this.sku)) {
                        skuDetails = (SkuDetails) element;
                        break;
                    }
                } while (true);

                if (skuDetails != null) {
                    h.a.a.a.c billingClient = this.manager.billingClient;

                    // Billing flow params for the selected SKU
                    ArrayList<SkuDetails> skuList = new ArrayList<>();
                    skuList.add(skuDetails);
                    // The list always holds exactly one non-null element here. The empty, null and
                    // same-type/package checks only come into play if more SKUs are added.
                    if (skuList.isEmpty()) {
                        throw new IllegalArgumentException("SkuDetails must be provided.");
                    }
                    for (int i = 0; i < skuList.size(); i++) {
                        if (skuList.get(i) == null) {
                            throw new IllegalArgumentException("SKU cannot be null.");
                        }
                    }
                    // For multi-item purchases, every entry must share the first entry's b() type
                    // and c() package name.
                    if (skuList.size() > 1) {
                        SkuDetails first = skuList.get(0);
                        String type = first.b();
                        for (int i = 0; i < skuList.size(); i++) {
                            if (!type.equals(skuList.get(i).b())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }
                        String packageName = first.c();
                        for (int i = 0; i < skuList.size(); i++) {
                            if (!packageName.equals(skuList.get(i).c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                    h.a.a.a.f_2 billingParams = new h.a.a.a.f_2();
                    // a is true whenever the first SKU has a non-empty package name. On its own,
                    // that makes hasExtraParams true below.
                    billingParams.a = !skuList.get(0).c().isEmpty();
                    // The remaining fields start null, 0 or false, so the bundle extras keyed on
                    // them are left out.
                    billingParams.b = null;
                    billingParams.e = null;
                    billingParams.c = null;
                    billingParams.d = null;
                    billingParams.f = 0;
                    billingParams.g = skuList;
                    billingParams.h = false;

                    h.a.a.a.d_2 clientImpl = (h.a.a.a.d_2) billingClient;
                    h.a.a.a.g_2 billingResult;
                    // break launched skips the shared listener call at the end of the inner block,
                    // while break failed reaches it. Every path sets billingResult before the
                    // check after the block.
                    launched:
                    {
                        // every break out of this block reports its result to the purchases listener
                        failed:
                        {
                            // The capability checks run in order, and the first one that fails
                            // sets its own result and skips building the intent.
                            if (!clientImpl.a()) {
                                billingResult = h.a.a.a.r_2.l;
                                break failed;
                            }
                            ArrayList<SkuDetails> skus = new ArrayList<>();
                            skus.addAll(billingParams.g);
                            SkuDetails firstSku = skus.get(0);
                            String skuType = firstSku.b();
                            // A "subs" item is refused when flag i is false.
                            if (skuType.equals("subs") && !clientImpl.i) {
                                h.d.a.c.e.d.a.b("BillingClient", "Current client doesn't support subscriptions.");
                                billingResult = h.a.a.a.r_2.n;
                                break failed;
                            }
                            String skuToReplace = billingParams.c;
                            if (skuToReplace != null && !clientImpl.j) {
                                h.d.a.c.e.d.a.b("BillingClient",
                                        "Current client doesn't support subscriptions update.");
                                billingResult = h.a.a.a.r_2.o;
                                break failed;
                            }
                            // Any extra field being set requires flag l. Because a is set above, a
                            // non-empty package name alone requires it.
                            boolean hasExtraParams = billingParams.h || billingParams.b != null
                                    || billingParams.e != null || billingParams.f != 0 || billingParams.a;
                            if (hasExtraParams && !clientImpl.l) {
                                h.d.a.c.e.d.a.b("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                billingResult = h.a.a.a.r_2.g;
                                break failed;
                            }
                            if (skus.size() > 1 && !clientImpl.o) {
                                h.d.a.c.e.d.a.b("BillingClient",
                                        "Current client doesn't support multi-item purchases.");
                                billingResult = h.a.a.a.r_2.p;
                                break failed;
                            }

                            // Joins the SKUs with ", " only for the log line. A single SKU gets no
                            // separator.
                            String skuNames = "";
                            for (int i = 0; i < skus.size(); i++) {
                                skuNames = skuNames + skus.get(i);
                                if (i < skus.size() - 1) {
                                    skuNames = skuNames.concat(", ");
                                }
                            }
                            h.d.a.c.e.d.a.a("BillingClient",
                                    "Constructing buy intent for " + skuNames + ", item type: " + skuType);

                            Callable callable;
                            // With flag l the request goes through d0 with an extras bundle.
                            // Otherwise it goes through e0 when a SKU is being replaced, and
                            // through j_2 when not.
                            if (clientImpl.l) {
                                Bundle extraParams = new Bundle();
                                extraParams.putString("playBillingLibraryVersion", clientImpl.b);
                                if (billingParams.f != 0) {
                                    extraParams.putInt("prorationMode", billingParams.f);
                                }
                                if (!TextUtils.isEmpty(billingParams.b)) {
                                    extraParams.putString("accountId", billingParams.b);
                                }
                                if (!TextUtils.isEmpty(billingParams.e)) {
                                    extraParams.putString("obfuscatedProfileId", billingParams.e);
                                }
                                if (billingParams.h) {
                                    extraParams.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(billingParams.c)) {
                                    extraParams.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{billingParams.c})));
                                }
                                if (!TextUtils.isEmpty(billingParams.d)) {
                                    extraParams.putString("oldSkuPurchaseToken", billingParams.d);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("paymentsSessionData", null);
                                }
                                if (clientImpl.m && clientImpl.q) {
                                    extraParams.putBoolean("enablePendingPurchases", true);
                                }
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                for (int i = 0; i < skus.size(); i++) {
                                    SkuDetails details = skus.get(i);
                                    // skuDetailsTokens only gets non-empty tokens, so it can be
                                    // shorter than skus. The three offer lists get one entry per
                                    // SKU, which keeps them index-aligned with skus.
                                    if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                        skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                    }
                                    String offerIdToken = "";
                                    try {
                                        offerIdToken = new JSONObject(details.a).optString("offer_id_token");
                                    } catch (JSONException e) {
                                        // unparsable JSON leaves the token empty
                                    }
                                    String offerId = details.b.optString("offer_id");
                                    int offerType = details.b.optInt("offer_type");
                                    offerIdTokens.add(offerIdToken);
                                    // The has-flags record whether any entry is non-empty or
                                    // non-zero. Each offer list goes into the bundle only when its
                                    // flag is set.
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(offerType));
                                    hasOfferType |= offerType != 0;
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (hasOfferIdToken) {
                                    // Offer id tokens need flag o, the same flag that gates
                                    // multi-item purchases. Without it, the launch fails with its
                                    // own result.
                                    if (!clientImpl.o) {
                                        billingResult = h.a.a.a.r_2.h;
                                        break failed;
                                    }
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId) {
                                    extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                boolean hasSkuPackageName;
                                if (!TextUtils.isEmpty(firstSku.c())) {
                                    extraParams.putString("skuPackageName", firstSku.c());
                                    hasSkuPackageName = true;
                                } else {
                                    hasSkuPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }
                                if (skus.size() > 1) {
                                    // The first SKU is the primary item, and only index 1 onward
                                    // go into additionalSkus. For example, three SKUs give a
                                    // two-element list.
                                    ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                    for (int i = 1; i < skus.size(); i++) {
                                        additionalSkus.add(skus.get(i).a());
                                    }
                                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                }
                                // PROXY_PACKAGE from the launching activity's intent is forwarded
                                // along with its installed versionName. An unknown package records
                                // "package not found" instead of failing the launch.
                                if (!TextUtils.isEmpty(this.activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = this.activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    extraParams.putString("proxyPackage", proxyPackage);
                                    try {
                                        extraParams.putString("proxyPackageVersion",
                                                clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        extraParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // The first match wins: 15 when p is set and a package name was
                                // put, else 9 with m, else 7 with h, else 6. For example, p false
                                // and m true give 9.
                                int apiVersion = clientImpl.p && hasSkuPackageName ? 15
                                        : clientImpl.m ? 9 : billingParams.h ? 7 : 6;
                                callable = new d0(clientImpl, apiVersion, firstSku, skuType, billingParams, extraParams);
                            } else {
                                callable = skuToReplace != null ? new e0(clientImpl, billingParams, firstSku)
                                        : new h.a.a.a.j_2(clientImpl, firstSku, skuType);
                            }
                            // The same 5000 ms bound is given to the executor and to get. A
                            // timeout or cancellation maps to r_2.m, and any other exception maps
                            // to r_2.l.
                            Future future = clientImpl.d(callable, 5000L, null);
                            try {
                                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = h.d.a.c.e.d.a.d(buyIntentBundle, "BillingClient");
                                String debugMessage = h.d.a.c.e.d.a.e(buyIntentBundle, "BillingClient");
                                // A non-zero code is reported to the listener here with its debug
                                // message. Leaving via break launched keeps it from being reported
                                // a second time, and the check after the block still throws for
                                // it.
                                if (responseCode != 0) {
                                    h.d.a.c.e.d.a.b("BillingClient",
                                            "Unable to buy item, Error response code: " + responseCode);
                                    billingResult = new h.a.a.a.g_2();
                                    billingResult.a = responseCode;
                                    billingResult.b = debugMessage;
                                    clientImpl.d.b.a_4.a(billingResult, null);
                                    break launched;
                                }
                                // Launch only hands the BUY_INTENT PendingIntent to
                                // ProxyBillingActivity. The purchase outcome is not known at this
                                // point.
                                Intent intent = new Intent(this.activity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                this.activity.startActivity(intent);
                            } catch (TimeoutException | CancellationException e) {
                                h.d.a.c.e.d.a.b("BillingClient",
                                        "Time out while launching billing flow: ; for sku: " + skuNames
                                                + "; try to reconnect");
                                billingResult = h.a.a.a.r_2.m;
                                break failed;
                            } catch (Exception e) {
                                h.d.a.c.e.d.a.b("BillingClient",
                                        "Exception while launching billing flow: ; for sku: " + skuNames
                                                + "; try to reconnect");
                                billingResult = h.a.a.a.r_2.l;
                                break failed;
                            }
                            // The successful launch result is not passed to the listener.
                            billingResult = h.a.a.a.r_2.k;
                            break launched;
                        }
                        clientImpl.d.b.a_4.a(billingResult, null);
                    }
                    // Every non-zero code, from any failure path above, becomes the manager's
                    // exception.
                    if (billingResult.a != 0) {
                        throw this.manager.billingResultToException(billingResult);
                    }
                    return;
                }
            }
        }
        // Reached only when no loaded SKU matched.
        throw new IllegalArgumentException("Product with sku '" + this.sku + "' was not found");
    }
}
