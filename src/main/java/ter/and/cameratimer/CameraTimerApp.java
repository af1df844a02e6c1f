/*
 * Application object that, on creation, stores itself for getInstance, asks PaymentManager to
 * check payments, then hands DropboxUtils this context before having it create the account
 * manager.
 */
package ter.and.cameratimer;

import android.app.Application;

import ter.and.util.DropboxUtils;
import ter.and.util.PaymentManager;

public class CameraTimerApp extends Application {

    private static CameraTimerApp instance;

    public static CameraTimerApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        PaymentManager.getInstance().checkPayments(this);

        DropboxUtils dropboxUtils = DropboxUtils.getInstance();
        dropboxUtils.setContext(this);
        dropboxUtils.createDbxAccountManager();
    }
}
