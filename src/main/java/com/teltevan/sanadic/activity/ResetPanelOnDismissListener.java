package com.teltevan.sanadic.activity;

import android.content.DialogInterface;
import android.view.View;

/**
 * When its dialog closes, this clears the backup name and hides it and the yes button, so the next
 * opening starts bare.
 */
class ResetPanelOnDismissListener implements DialogInterface.OnDismissListener {
    final FlashcardSettingsFragment outer;

    ResetPanelOnDismissListener(FlashcardSettingsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // پاکسازی متن و مخفی کردن بخش های پاپ آپ در صورت بسته شدن آن
        outer.backupNameView.setText(" ");
        outer.backupNameView.setVisibility(View.GONE);
        outer.yesButton.setVisibility(View.GONE);
    }
}
