/*
 * Closes the backupDialog held by the host of BackupDialogClickListener when this view is clicked,
 * without starting a backup.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class CloseBackupDialogListener implements View.OnClickListener {
    final BackupDialogClickListener outer;

    CloseBackupDialogListener(BackupDialogClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // بستن ديالوگ
        outer.host.backupDialog.dismiss();
    }
}
