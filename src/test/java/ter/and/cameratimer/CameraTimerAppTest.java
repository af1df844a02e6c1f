/*
 * Checks that Robolectric starts CameraTimerApp and runs its onCreate, and that a newly built
 * PaymentManager picks up the stored premium flag.
 */
package ter.and.cameratimer;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ter.and.util.DropboxUtils;
import ter.and.util.PaymentManager;

public class CameraTimerAppTest extends AppTestCase {

    @Test
    public void hostStartsAppFromManifest() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), CameraTimerApp.getInstance());
        // Reading mHelper through takeStatic also clears it, and the value must be non-null.
        assertNotNull("payment check set going", takeStatic(PaymentManager.class, "mHelper"));
        assertNotNull(DropboxUtils.getInstance().getDbxAccountManager());
    }

    @Test
    public void newPaymentManagerReadsStoredPremiumFlag() throws Exception {
        MainAppData.getInstance(CameraTimerApp.getInstance()).setPremium(true);
        // Clearing the singleton forces getInstance to build a new manager, which must read the
        // flag just stored.
        takeStatic(PaymentManager.class, "paymentManager");
        assertTrue(PaymentManager.getInstance().isPaid());
    }
}
