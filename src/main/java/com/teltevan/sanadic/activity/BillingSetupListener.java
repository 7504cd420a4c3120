/*
 * Handles the billing setup result for BuyActivity. It logs that setup finished and logs the
 * result when setup failed. On success it returns early when the activity's billingHelper is null
 * and does nothing further.
 */
package com.teltevan.sanadic.activity;

import android.util.Log;

import com.teltevan.sanadic.billing.BillingResult;
import com.teltevan.sanadic.billing.SetupFinishedListener;

class BillingSetupListener implements SetupFinishedListener
{
    final BuyActivity activity;

    BillingSetupListener(BuyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(BillingResult result)
    {
        Log.d("BuySanaDic", "Setup finished.");

        if (!result.isSuccess())
        {
            Log.d("BuySanaDic", "Problem setting up In-app Billing: " + result);
        }
        else
        {
            if (activity.billingHelper == null) return;
        }
    }
}
