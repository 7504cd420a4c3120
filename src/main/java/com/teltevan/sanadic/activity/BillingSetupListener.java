package com.teltevan.sanadic.activity;

import android.util.Log;

import com.teltevan.sanadic.billing.BillingResult;
import com.teltevan.sanadic.billing.ConsumeFinishedListener;

class BillingSetupListener implements ConsumeFinishedListener
{
    final BuyActivity activity;

    BillingSetupListener(BuyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConsumeFinished(BillingResult result)
    {
        // Only logs the result; a failure is logged with its details.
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
