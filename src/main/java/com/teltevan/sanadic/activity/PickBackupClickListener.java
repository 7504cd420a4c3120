package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;

/**
 * Select button of the restore dialog. It asks the file manager for a file; the fragment's
 * onActivityResult takes the chosen path.
 */
class PickBackupClickListener implements View.OnClickListener {
    final FlashcardSettingsFragment outer;

    PickBackupClickListener(FlashcardSettingsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // انتخاب فایل پشتیبان با فایل منیجر
        Intent intent = new Intent("com.estrongs.action.PICK_FILE");
        intent.putExtra("com.estrongs.intent.extra.TITLE", "انتخاب فایل پشتیبان");
        outer.startActivityForResult(intent, FlashcardSettingsFragment.PICK_BACKUP_REQUEST);
    }
}
