/*
 * Base for Robolectric tests that resets static state after each test: it calls
 * PaymentManager.clearAll, nulls the two singleton fields and binds a fresh default
 * BillingService.
 */
package ter.and.cameratimer;

import com.android.vending.billing.BillingService;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ter.and.util.DropboxUtils;
import ter.and.util.PaymentManager;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @After
    public void resetSingletons() throws Exception {
        PaymentManager.clearAll();
        takeStatic(PaymentManager.class, "paymentManager");
        takeStatic(DropboxUtils.class, "instance");
        BillingService.bound = new BillingService();
    }

    /**
     * Reads a static field by reflection, sets it to null and returns the old value, so one call
     * both checks and clears it.
     */
    public static Object takeStatic(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, null);
        return old;
    }
}
