/*
 * Handles the billing inventory result for BuyActivity. A failed query, or a missing or rejected
 * premium purchase, dismisses the progress dialog, shows a toast and resets premiumKey to
 * "premium". A valid purchase starts BuyVerifyTask in the background, shows the premium message
 * and replaces BuyActivity with DictionaryActivity.
 */
package com.teltevan.sanadic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.teltevan.sanadic.billing.BillingResult;
import com.teltevan.sanadic.billing.Inventory;
import com.teltevan.sanadic.billing.InventoryListener;
import com.teltevan.sanadic.billing.Purchase;

class PurchaseResultListener implements InventoryListener {
    final BuyActivity activity;

    PurchaseResultListener(BuyActivity buyActivity) {
        this.activity = buyActivity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onInventoryLoaded(BillingResult result, Inventory inventory) {
        if (result.isFailure()) {
            this.activity.progressDialog.dismiss();
            Toast.makeText(this.activity, "خطا، لطفا بعدا سعی کنید.", Toast.LENGTH_LONG).show();
            // Every failure path resets the key, so the next query looks up "premium" again.
            this.activity.premiumKey = "premium";
            return;
        }

        Purchase verifiedPurchase = inventory.getPurchase(this.activity.premiumKey);
        // Counts as subscribed only when a purchase exists for the current key and BuyActivity
        // accepts it. A purchase that exists but is rejected gets the one-device toast instead of
        // the buy prompt.
        boolean isSubscribed = (verifiedPurchase != null) && this.activity.isPurchaseValid(verifiedPurchase);
        this.activity.ready = isSubscribed;
        this.activity.progressDialog.dismiss();

        if (!isSubscribed) {
            if (verifiedPurchase == null) {
                Toast.makeText(this.activity, "برای فعال کردن تمام امکانات اپلیکیشن نیاز به خرید نسخه کامل می باشد",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.activity, "خطا، اپلیکیشن خریداری شده تنها بروی یک دستگاه قابل استفاده می باشد.",
                        Toast.LENGTH_LONG).show();
            }
            this.activity.premiumKey = "premium";
            return;
        }

        BuyVerifyTask verifyTask = new BuyVerifyTask(this.activity);
        // executeOnExecutor is available from API level 11, and the thread pool keeps verification
        // from queuing behind other tasks.
        if (Build.VERSION.SDK_INT >= 11) {
            verifyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, verifiedPurchase);
        } else {
            verifyTask.execute(verifiedPurchase);
        }

        this.activity.ready = true;
        this.activity.userInfo.showPremiumMessage(3);

        Intent dictionaryIntent = new Intent(this.activity, DictionaryActivity.class);
        dictionaryIntent.addFlags(67108864 | 268435456);
        this.activity.startActivity(dictionaryIntent);
        // finish removes BuyActivity after the dictionary screen is started, and the page
        // transition is applied after both calls.
        this.activity.finish();

        this.activity.userInfo.overridePageTransition(1);
    }
}
