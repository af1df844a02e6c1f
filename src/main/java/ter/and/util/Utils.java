/*
 * Shared string constants: the Dropbox app credentials read by DropboxUtils, the local broadcast
 * action and extra name sent by PaymentManager, and the preference file and key names.
 */
package ter.and.util;

public class Utils {


    // Dropbox app identifier keys
    public static final String DROPBOX_APP_KEY = "YOUR_DROPBOX_APP_KEY";
    public static final String DROPBOX_APP_SECRET = "YOUR_DROPBOX_APP_SECRET";
    //Payment intent name
    public static final String PURCHASE_INTENT_NAME = "purchased_status";

    //payment status extra name
    public static final String PAYMENT_STATUS = "payment_status_change";

    //PREFERENCES

    public static final String PREFERENCE_NAME = "camera_timer_preference";

    //payments
    public static final String PREF_IS_PREMIUM = "PREF_IS_PREMIUM";

    //ads, if ads removed
    public static final String PREF_WITHOUT_ADS = "PREF_WITHOUT_ADS";



}
