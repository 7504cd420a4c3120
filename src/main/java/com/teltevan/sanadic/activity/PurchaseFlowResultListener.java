/*
 * Receives the outcome of an in-app purchase for BuyActivity. A valid purchase starts
 * BuyVerifyTask in the background, marks the activity ready, shows premium message 3 and replaces
 * BuyActivity with DictionaryActivity.
 */
package com.teltevan.sanadic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.teltevan.sanadic.billing.BillingResult;
import com.teltevan.sanadic.billing.Purchase;
import com.teltevan.sanadic.billing.PurchaseFinishedListener;

/**
 * Handles the billing result. A failure and a failed isPurchaseValid show different messages and
 * change nothing.
 */
class PurchaseFlowResultListener implements PurchaseFinishedListener {
    final BuyActivity activity;

    PurchaseFlowResultListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onPurchaseFinished(BillingResult result, Purchase info) {
        if (result.isFailure()) {
            // The literal 1 is the value of Toast.LENGTH_LONG.
            Toast.makeText(this.activity, "خطا، لطفا بعدا سعی کنید.", 1).show();
        } else if (this.activity.isPurchaseValid(info)) {
            BuyVerifyTask verifyTask = new BuyVerifyTask(this.activity);
            // executeOnExecutor exists from API 11. On the thread pool the task can run in
            // parallel, where execute would use the serial default executor on those versions.
            if (Build.VERSION.SDK_INT >= 11) {
                verifyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Purchase[]{info});
            } else {
                verifyTask.execute(new Purchase[]{info});
            }
            // The activity does not wait for the verify task: ready, the message and the switch to
            // DictionaryActivity all follow right after it starts.
            this.activity.ready = true;
            this.activity.userInfo.showPremiumMessage(3);
            Intent i = new Intent(this.activity, DictionaryActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
            i.addFlags(335544320);
            this.activity.startActivity(i);
            this.activity.finish();
            this.activity.userInfo.overridePageTransition(1);
        } else {
            Toast.makeText(this.activity, "خطا، اپلیکیشن خریداری شده تنها بروی یک دستگاه قابل استفاده می باشد.", 1).show();
        }
    }
}
