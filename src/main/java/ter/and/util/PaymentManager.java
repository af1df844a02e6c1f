/*
 * Tracks whether the premium in-app product is owned, keeping a cached flag in step with
 * MainAppData and with Play billing through one shared IabHelper. checkPayments sets the helper up
 * and then queries the inventory. Both the inventory listener and the purchase-flow listener feed
 * into setPaid, which stores the flag, sends a local broadcast and shows a toast. startPayment
 * launches the purchase flow unless an earlier setup reported billing unavailable. The helper is
 * static and shared by all callers until clearAll disposes it, and getPaymentHelper then builds a
 * new one.
 */
package ter.and.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import ter.and.cameratimer.CameraTimerApp;
import ter.and.cameratimer.MainAppData;
import ter.and.cameratimer.payments.IabHelper;
import ter.and.cameratimer.payments.IabResult;
import ter.and.cameratimer.payments.Inventory;
import ter.and.cameratimer.payments.Purchase;

public class PaymentManager {

    private static PaymentManager paymentManager = null;

    private Context m_ctx;


    private static final String PREFS = "payment_manager_preferences";

    private static final String KEY = "status_key";

    private final boolean logDebug = false;

    private static final String TAG = "PaymentManager";

    public boolean isPaid = false;

    private boolean billingUnavailable = false;



    //--------------------Payments------------------------------------------------

    // SKU for our product: the premium upgrade (non-consumable)
    static final String SKU_PREMIUM = "camera_timer_premium";

    // (arbitrary) request code for the purchase flow
    public static final int RC_REQUEST = 10091;

    // The helper object
    private static IabHelper mHelper = null;

    /**
     * Responses for checking Payment API
     */
    public final int RESULT_BILLING_UNAVAILABLE = 3;


    /**
     * Seeds isPaid from the stored premium flag so it has a value before any billing query
     * returns; it needs the CameraTimerApp instance to exist.
     */
    private PaymentManager() {
        m_ctx = CameraTimerApp.getInstance().getApplicationContext();
        isPaid = MainAppData.getInstance(m_ctx).isPremium();

    }


    public boolean startPayment(Activity act) {

        boolean success = true;

        // This flag only becomes true after a checkPayments setup fails with response 3, so
        // without an earlier check the purchase flow is always attempted.
        if(billingUnavailable) {

            success = false;

            Toast t = Toast.makeText(m_ctx, "ERROR, Billing Unavailable. Aborting Payment process!", Toast.LENGTH_LONG);
            t.show();
        }else {
            String payload = "";

            try {

                // Any exception while getting the helper or launching the flow is logged and
                // turned into a false result instead of propagating.
                IabHelper helper = getPaymentHelper(CameraTimerApp.getInstance());
                helper.launchPurchaseFlow(act, SKU_PREMIUM, RC_REQUEST,
                        mPurchaseFinishedListener, payload);
            } catch (Exception e) {
                Log.e(TAG, "startPayment", e);

                success = false;
            }
        }

        return success;
    }

    /**
     * Disposes the shared billing helper.
     */
    public static void clearAll() {

        // Setting the field to null in finally makes the next getPaymentHelper build a fresh
        // helper even if dispose throws.
        if(mHelper != null) {
            try {
                mHelper.dispose();
            } catch (Exception e) {
                Log.e(TAG, "clearAll exception");
            } finally {
                mHelper = null;
            }
        }
    }

    public static PaymentManager getInstance() {

        if(paymentManager == null) {
            paymentManager = new PaymentManager();
        }

        return paymentManager;
    }

    /**
     *
     * @return if current app has been paid
     */
    public boolean isPaid() {
        // This is the cached value, which can lag the stored one until a query or purchase
        // finishes.
        return isPaid;
    }

    /**
     * Check payment status as async
     */
    public void checkPayments(final Context c) {
        // If a shared helper already exists it is reused, and c is not passed to it.
        IabHelper helper = getPaymentHelper(c);
        helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Payment Setup finished.");


                if (!result.isSuccess()) {
                    Log.e(TAG, "Problem setting up in-app billing: " + result);

                    //save time if billing unavailable
                    if(result.getResponse() == RESULT_BILLING_UNAVAILABLE) {
                        billingUnavailable = true;
                    }

                    return;
                }

                try {
                    // Fetches the shared helper again; it is the same object unless clearAll ran
                    // in between.
                    PaymentManager.getPaymentHelper(c).queryInventoryAsync(mGotInventoryListener);
                }catch(Exception e) {
                    Log.e(TAG, "IabHelper:queryInventoryAsync", e);
                }
            }
        });
    }

    /**
     * send broadcast for UI change
     */
    private void sendBroadcast() {
        Intent intent = new Intent(Utils.PURCHASE_INTENT_NAME);
        // The extra is always true whatever value was stored, so receivers learn only that the
        // status changed and must read it again.
        intent.putExtra(Utils.PAYMENT_STATUS, true);
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(m_ctx);
        lbm.sendBroadcast(intent);
    }
    /**
     * Stores the paid status and notifies listeners
     */
    public void setPaid(final boolean paid) {

        // The value is stored before the broadcast so that receivers reading MainAppData see the
        // new value.
        MainAppData.getInstance(m_ctx).setPremium(paid);
        sendBroadcast();


        Toast t = Toast.makeText(m_ctx, "setPaid to:"+paid, Toast.LENGTH_LONG);
        t.show();

    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                return;
            }

            // A failed result returns above without a change; only a purchase of the premium SKU
            // sets the status.
            if (purchase.getSku().equals(SKU_PREMIUM)) {
                // The field is set here because setPaid stores and broadcasts the value but never
                // updates isPaid.
                isPaid = true;
                setPaid(true);
            }
        }
    };

    /**
     * Verify developer payload.
     * @param p
     * @return
     */
    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();
        return true;
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener
            = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isFailure()) {
                return;
            }

            Purchase purchase = inventory.getPurchase(SKU_PREMIUM);
            boolean cur_paid = (purchase != null && verifyDeveloperPayload(purchase));

            // The value is stored only when it changes. For example, if isPaid is false and the
            // inventory holds the premium purchase, it becomes true and is stored and broadcast. A
            // later check with the same result does nothing.
            if(isPaid != cur_paid) {
                isPaid = cur_paid;
                setPaid(isPaid);
            }
        }
    };

    /**
     * share IabHelper
     */
    public static IabHelper getPaymentHelper(Context c) {

        // Only the context from the first call after creation or after clearAll is used to build
        // the helper.
        if(mHelper == null) {
            mHelper = new IabHelper(c, getPaymentKey());
        }

        return mHelper;
    }

    /**
     * @return the billing public key
     */
    public static String getPaymentKey() {
        return "YOUR_BILLING_PUBLIC_KEY";
    }
}
