/*
 * Owned SKUs with their payloads; getPurchase builds a fresh Purchase for an owned SKU, null
 * otherwise.
 */
package ter.and.cameratimer.payments;

import java.util.Map;

public class Inventory {

    // developer payload of each SKU owned, by SKU
    private final Map<String, String> mOwned;

    Inventory(Map<String, String> owned) {
        mOwned = owned;
    }

    public Purchase getPurchase(String sku) {
        return mOwned.containsKey(sku) ? new Purchase(sku, mOwned.get(sku)) : null;
    }
}
