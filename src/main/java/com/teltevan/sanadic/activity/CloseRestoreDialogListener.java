/*
 * Dismisses the restoreDialog stored on FlashcardSettingsFragment when clicked, leaving the dialog
 * without restoring any backup.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class CloseRestoreDialogListener implements View.OnClickListener {
    final FlashcardSettingsFragment outer;

    CloseRestoreDialogListener(FlashcardSettingsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // بستن دیالوگ فایل های پشتیبان
        outer.restoreDialog.dismiss();
    }
}
