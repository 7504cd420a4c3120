/*
 * Opens the purchase dialog for BuyActivity, a title-less dialog with a transparent background
 * built from befor_active_dialog_layout. Its premium, deal and close controls each get a listener
 * that receives this object and the dialog, so each can reach the activity and dismiss the dialog.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.teltevan.sanadic.R;

class BuyDialogClickListener implements View.OnClickListener {

    final BuyActivity activity;

    BuyDialogClickListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        final Dialog dialog = new Dialog(activity);
        // Styling failures are ignored so the dialog still opens; requestWindowFeature must run
        // before setContentView, which is why the content is set after this block.
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (Exception e) {
        }
        dialog.setContentView(R.layout.befor_active_dialog_layout);

        Button buyPremiumBtn = (Button) dialog.findViewById(R.id.btn_active_premium);
        Button buyDealBtn = (Button) dialog.findViewById(R.id.btn_active_deal);
        ImageView closeButton = (ImageView) dialog.findViewById(R.id.btn_close);

        buyPremiumBtn.setOnClickListener(new BuyPremiumConfirmListener(this, dialog));
        buyDealBtn.setOnClickListener(new BuyDealsConfirmListener(this, dialog));
        closeButton.setOnClickListener(new BuyDealsCancelListener(this, dialog));

        dialog.show();
    }
}
