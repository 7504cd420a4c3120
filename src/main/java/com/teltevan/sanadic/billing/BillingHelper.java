package com.teltevan.sanadic.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Talks to the app store's in-app billing service (Cafe Bazaar), bound by intent. Everything is
 * one-time "inapp" items. Purchases are taken as the bound store service reports them: no
 * signature is checked, as the code holds no store key.
 */
public class BillingHelper {

    Context context;
    String packageName;
    IInAppBillingService service;
    BillingConnection serviceConnection;
    boolean setupDone;
    boolean disposed;
    boolean asyncInProgress;

    int requestCode;
    PurchaseFinishedListener purchaseListener;

    /**
     * base64PublicKey is the store's public key of the app; the code holds none (callers pass an
     * empty string) and nothing here uses it.
     */
    public BillingHelper(Context ctx, String base64PublicKey) {
        context = ctx.getApplicationContext();
        packageName = context.getPackageName();
    }

    /**
     * Binds the store's billing service; the listener gets the setup result once the service is
     * connected and has answered isBillingSupported, or at once when it cannot be bound.
     */
    public void startSetup(SetupFinishedListener listener) {

        Intent serviceIntent = new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND");
        serviceIntent.setPackage("com.farsitel.bazaar");
        serviceConnection = new BillingConnection(this, listener);
        if (!context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            listener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
        }
    }

    /**
     * Starts the store's purchase screen for sku; its result comes back through
     * handleActivityResult. A failure to start is passed to the listener at once.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseFinishedListener listener, String extraData) {

        IInAppBillingService billingService = service;
        if (!setupDone || billingService == null) {
            listener.onPurchaseFinished(new BillingResult(3, "Billing service unavailable on device."), null);
            return;
        }
        if (asyncInProgress) {
            listener.onPurchaseFinished(new BillingResult(-1008, "Another billing operation is in progress."), null);
            return;
        }
        asyncInProgress = true;

        try {
            Bundle buyIntentBundle = billingService.getBuyIntent(3, packageName, sku, "inapp", extraData);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response != 0) {
                endAsyncOperation();
                listener.onPurchaseFinished(new BillingResult(response, "Unable to buy item"), null);
                return;
            }

            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            this.requestCode = requestCode;
            purchaseListener = listener;
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            endAsyncOperation();
            purchaseListener = null;
            listener.onPurchaseFinished(new BillingResult(-1004, "Failed to send intent."), null);
        } catch (RemoteException e) {
            endAsyncOperation();
            listener.onPurchaseFinished(new BillingResult(-1001, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Passes the store's purchase screen result to the purchase listener. Returns false when the
     * result is not for the running purchase flow.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        PurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        endAsyncOperation();

        if (data == null) {
            listener.onPurchaseFinished(new BillingResult(-1002, "Null data in IAB result"), null);
            return true;
        }

        int response = data.getIntExtra("RESPONSE_CODE", 0);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

        if (resultCode == Activity.RESULT_OK && response == 0) {
            if (purchaseData == null) {
                listener.onPurchaseFinished(new BillingResult(-1008, "IAB returned null purchaseData"), null);
                return true;
            }
            Purchase purchase;
            try {
                purchase = new Purchase("inapp", purchaseData);
            } catch (JSONException e) {
                listener.onPurchaseFinished(new BillingResult(-1002, "Failed to parse purchase data."), null);
                return true;
            }
            listener.onPurchaseFinished(new BillingResult(0, "Success"), purchase);
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onPurchaseFinished(new BillingResult(response, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onPurchaseFinished(new BillingResult(-1005, "User canceled."), null);
        } else {
            listener.onPurchaseFinished(new BillingResult(-1006, "Unknown purchase response."), null);
        }
        return true;
    }

    /**
     * Queries the owned items on a new thread; the listener is called on this thread's handler.
     */
    public void queryInventory(InventoryListener listener) {

        if (asyncInProgress) {
            listener.onInventoryLoaded(new BillingResult(-1008, "Another billing operation is in progress."), null);
            return;
        }
        asyncInProgress = true;
        new Thread(new RefreshTask(this, true, null, listener, new Handler())).start();
    }

    /**
     * Owned items, and with querySkuDetails their details (plus those of moreSkus). Blocks: run it
     * off the main thread.
     */
    Inventory queryInventory(boolean querySkuDetails, List moreSkus) throws BillingException {

        IInAppBillingService billingService = service;
        if (!setupDone || billingService == null) {
            throw new BillingException(new BillingResult(3, "Billing service unavailable on device."));
        }

        Inventory inv = new Inventory();
        try {
            Bundle ownedItems = billingService.getPurchases(3, packageName, "inapp", null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            if (response != 0) {
                throw new BillingException(new BillingResult(response, "Error refreshing inventory (querying owned items)."));
            }
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            if (purchaseDataList == null) {
                throw new BillingException(new BillingResult(-1002, "Bundle returned from getPurchases doesn't contain required fields."));
            }
            for (String purchaseData : purchaseDataList) {
                inv.addPurchase(new Purchase("inapp", purchaseData));
            }

            if (querySkuDetails) {
                List skuList = inv.getSkusByType("inapp");
                if (moreSkus != null) {
                    skuList.addAll(moreSkus);
                }
                if (skuList.size() > 0) {
                    Bundle querySkus = new Bundle();
                    querySkus.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(skuList));
                    Bundle skuDetails = billingService.getSkuDetails(3, packageName, "inapp", querySkus);
                    ArrayList<String> detailsList = skuDetails.getStringArrayList("DETAILS_LIST");
                    if (detailsList == null) {
                        response = skuDetails.getInt("RESPONSE_CODE");
                        throw new BillingException(new BillingResult(response != 0 ? response : -1002, "Error refreshing inventory (querying prices of items)."));
                    }
                    for (String json : detailsList) {
                        inv.addSkuDetails(new SkuDetails("inapp", json));
                    }
                }
            }
        } catch (RemoteException e) {
            throw new BillingException(new BillingResult(-1001, "Remote exception while refreshing inventory."));
        } catch (JSONException e) {
            throw new BillingException(new BillingResult(-1002, "Error parsing JSON response while refreshing inventory."));
        }
        return inv;
    }

    void endAsyncOperation() {
        asyncInProgress = false;
    }

    /**
     * Unbinds the service; afterwards no listener is called.
     */
    public void dispose() {

        setupDone = false;
        if (serviceConnection != null && context != null) {
            context.unbindService(serviceConnection);
        }
        disposed = true;
        context = null;
        serviceConnection = null;
        service = null;
        purchaseListener = null;
    }
}
