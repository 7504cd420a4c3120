/*
 * Completes BillingHelper.startSetup once the store service is bound. It wraps the binder, asks
 * whether version 3 "inapp" billing is supported, and only on success stores the service and sets
 * setupDone in the helper. launchPurchaseFlow and queryInventory both check those two fields. Each
 * outcome is reported to the listener, except when the helper was already disposed.
 */
package com.teltevan.sanadic.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/**
 * BillingHelper's connection to the store's billing service: on connect it asks whether in-app
 * billing is supported and passes the setup result to the listener.
 */
class BillingConnection implements ServiceConnection {

    final BillingHelper helper;
    private final SetupFinishedListener listener;

    BillingConnection(BillingHelper helper, SetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {

        // dispose may run before the bind completes; then nothing is stored and the listener is
        // not called.
        if (helper.disposed) return;

        IInAppBillingService billingService = IInAppBillingService.Stub.asInterface(binder);
        if (billingService == null) {
            listener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
            return;
        }
        try {
            // 3 is the billing API version, the same one passed to every other service call.
            int response = billingService.isBillingSupported(3, helper.packageName, "inapp");
            if (response != 0) {
                listener.onSetupFinished(new BillingResult(response, "Error checking for billing v3 support."));
                return;
            }
        } catch (RemoteException e) {
            listener.onSetupFinished(new BillingResult(-1001, "RemoteException while setting up in-app billing."));
            return;
        }
        // These are set only after a successful check, so after a failed setup later calls report
        // code 3.
        helper.service = billingService;
        helper.setupDone = true;
        listener.onSetupFinished(new BillingResult(0, "Setup successful."));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // setupDone stays true, but both helper calls also check service for null, so they report
        // the service as unavailable.
        helper.service = null;
    }
}
