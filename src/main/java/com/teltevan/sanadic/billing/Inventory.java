package com.teltevan.sanadic.billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds purchases and product details keyed by SKU. Adding a second entry for the same SKU
 * replaces the first.
 */
public class Inventory {

    Map skuDetailsMap;
    Map purchaseMap;

    Inventory() {

        skuDetailsMap = new HashMap();
        purchaseMap = new HashMap();

    }

    /**
     * Returns purchase information for a given product, or null if there is no purchase.
     */
    public Purchase getPurchase(String sku) {
        return (Purchase) purchaseMap.get(sku);
    }

    void addPurchase(Purchase p) {
        purchaseMap.put(p.getSku(), p);
    }

    void addSkuDetails(SkuDetails d) {
        skuDetailsMap.put(d.getProductId(), d);
    }

    /**
     * Returns the SKUs of purchases of the given type. Order follows HashMap
     * iteration and is unspecified. The list is empty when nothing matches.
     */
    List getSkusByType(String itemType) {

        List skus = new ArrayList();

        for (Purchase p : ((Collection<Purchase>) purchaseMap.values())) {
            if (p.getItemType().equals(itemType)) {
                skus.add(p.getSku());
            }
        }
        return skus;
    }

}
