/*
 * Billing helper that answers every call at once, on the caller's thread, from the BillingService
 * held in that class's static field: startSetup takes the service and reports whether billing is
 * supported, then queryInventoryAsync and launchPurchaseFlow use it, each calling its listener
 * before returning. startSetup must run first, because the service field is null until then and
 * again after dispose.
 */
package ter.and.cameratimer.payments;

import android.app.Activity;
import android.content.Context;

import com.android.vending.billing.BillingService;

public class IabHelper {

    private final Context mContext;

    private BillingService mService;

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        mService = BillingService.bound;
        listener.onIabSetupFinished(new IabResult(mService.isBillingSupported(mContext.getPackageName())));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory(mService.getPurchases(mContext.getPackageName()));
        // The result is always OK, whatever the service returns for purchases.
        listener.onQueryInventoryFinished(new IabResult(BillingService.RESULT_OK), inventory);
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        IabResult result = new IabResult(mService.buy(act.getPackageName(), sku, extraData));
        // A Purchase with the requested SKU and payload is passed only on response 0; otherwise
        // the listener gets null.
        listener.onIabPurchaseFinished(result, result.isSuccess() ? new Purchase(sku, extraData) : null);
    }

    public void dispose() {
        mService = null;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }
}
