/*
 * Immutable pair of an SKU and its developer payload, constructible only inside the payments
 * package.
 */
package ter.and.cameratimer.payments;

public class Purchase {

    private final String mSku;

    private final String mDeveloperPayload;

    Purchase(String sku, String developerPayload) {
        mSku = sku;
        mDeveloperPayload = developerPayload;
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }
}
