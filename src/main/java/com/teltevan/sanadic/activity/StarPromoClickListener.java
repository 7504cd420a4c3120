/*
 * Each click builds a new untitled dialog with a transparent background from
 * buystar_dialog_layout, stores it in fragment.dialog, fills in the remaining days and wires its
 * three buttons. The buy, rate and close listeners receive this listener and reach the dialog
 * through owner.fragment.dialog, so they act on the dialog stored most recently.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltevan.sanadic.R;

/**
 * Handles the deals button: shows the rate-or-buy dialog in fragment.dialog.
 */
class StarPromoClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    StarPromoClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Each click replaces fragment.dialog, so a dialog still open from an earlier click can no
        // longer be reached through it.
        fragment.dialog = new Dialog(fragment.activity);
        fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        fragment.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fragment.dialog.setContentView(R.layout.buystar_dialog_layout);
        Button buyButton = (Button) fragment.dialog.findViewById(R.id.btn_go_buy);
        Button starButton = (Button) fragment.dialog.findViewById(R.id.btn_go_star);
        ImageView closeButton = (ImageView) fragment.dialog.findViewById(R.id.btn_close);
        TextView dayExpireRemainedText = (TextView) fragment.dialog.findViewById(R.id.tv_day_expire);

        // getDaysRemaining may throw. In that case the days label is hidden instead.
        try {
            // The empty-string prefix turns the value into text; for example, 12 gives "12 روز
            // دیگر".
            dayExpireRemainedText.setText("" + fragment.viewHelper.getDaysRemaining() + " روز دیگر");
        } catch (Exception e) {
            // INVISIBLE keeps the label's space, so the rest of the layout does not shift.
            dayExpireRemainedText.setVisibility(View.INVISIBLE);
        }

        buyButton.setOnClickListener(new StarPromoBuyListener(this));
        starButton.setOnClickListener(new StarPromoRateListener(this));
        closeButton.setOnClickListener(new StarPromoCloseListener(this));
        fragment.dialog.show();
    }
}
