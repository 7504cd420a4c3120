/*
 * Callback that receives a refresh's result and, on failure, a null inventory.
 */
package com.teltevan.sanadic.billing;

public interface InventoryListener {
    public void onInventoryLoaded(BillingResult result, Inventory inventory);
}
