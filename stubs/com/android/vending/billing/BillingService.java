/*
 * Stand-in for the store's in-app billing service (the store app, on a phone), which this machine lacks.
 * It answers unpaid: billing supported, nothing owned, and every purchase cancelled by the user.
 */
package com.android.vending.billing;

import java.util.HashMap;
import java.util.Map;

public class BillingService {

    public static final int RESULT_OK = 0;

    // the service that the app binds to
    public static BillingService bound = new BillingService();

    public int isBillingSupported(String packageName) {
        return RESULT_OK;
    }

    // developer payload of each SKU owned, by SKU
    public Map<String, String> getPurchases(String packageName) {
        return new HashMap<String, String>();
    }

    public int buy(String packageName, String sku, String developerPayload) {
        return 1; // cancelled by the user
    }
}
