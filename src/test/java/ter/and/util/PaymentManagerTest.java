/*
 * Drives PaymentManager against BillingService subclasses bound in the static field, each
 * overriding one answer. An empty inventory clears a stored premium flag, a purchase answering 0
 * sets it, and unsupported billing stops payment with a toast. clearAll makes the next helper a
 * new one. Each outcome check also counts purchase broadcasts sent through LocalBroadcastManager.
 */
package ter.and.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.android.vending.billing.BillingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ter.and.cameratimer.AppTestCase;
import ter.and.cameratimer.MainAppData;
import ter.and.cameratimer.payments.IabHelper;

public class PaymentManagerTest extends AppTestCase {

    private final Context app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private int broadcasts;

    /**
     * The service is bound first because IabHelper reads the static field when setup starts, and
     * the counting receiver is registered before the check so no broadcast is missed.
     */
    private void checkPayments(BillingService service) {
        BillingService.bound = service;
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent intent) {
                broadcasts++;
            }
        }, new IntentFilter(Utils.PURCHASE_INTENT_NAME));
        PaymentManager.getInstance().checkPayments(app);
    }

    private void assertPaid(boolean paid) {
        // LocalBroadcastManager delivers on the main looper, so the looper runs until idle before
        // the count is read; exactly one broadcast is expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(paid, PaymentManager.getInstance().isPaid());
        assertEquals(paid, MainAppData.getInstance(app).isPremium());
        assertEquals(1, broadcasts);
    }

    @Test
    public void checkPaymentsEndsUnpaidWhenStoreOwnsNothing() throws Exception {
        MainAppData.getInstance(app).setPremium(true);
        // Dropping the singleton makes the next getInstance read the stored flag, so the test
        // starts from paid.
        takeStatic(PaymentManager.class, "paymentManager");
        assertTrue(PaymentManager.getInstance().isPaid());

        checkPayments(new BillingService());
        assertPaid(false);
    }

    @Test
    public void completedPurchaseMakesAppPaid() {
        checkPayments(new BillingService() {
            public int buy(String packageName, String sku, String developerPayload) {
                return RESULT_OK;
            }
        });
        assertTrue(PaymentManager.getInstance().startPayment(activity));
        assertPaid(true);
    }

    @Test
    public void billingUnavailableAbortsPayment() {
        checkPayments(new BillingService() {
            public int isBillingSupported(String packageName) {
                // Any nonzero answer makes IabResult report failure.
                return 3;
            }
        });
        assertFalse(PaymentManager.getInstance().startPayment(activity));
        assertEquals("ERROR, Billing Unavailable. Aborting Payment process!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearAllDisposesSharedHelper() {
        IabHelper helper = PaymentManager.getPaymentHelper(app);
        PaymentManager.clearAll();
        assertNotSame(helper, PaymentManager.getPaymentHelper(app));
    }
}
