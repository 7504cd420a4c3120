package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltevan.sanadic.R;

/**
 * Backup button of the flashcard settings page. It builds and shows the backup dialog, where the
 * user types a name and confirms; a new dialog replaces host.backupDialog on every click.
 */
class BackupDialogClickListener implements View.OnClickListener {
    final FlashcardSettingsFragment host;

    BackupDialogClickListener(FlashcardSettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // ساخت ديالوگ پشتیبان گیری
        host.backupDialog = new Dialog(host.activity);
        host.backupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        host.backupDialog.setContentView(R.layout.backup_dialog_layout);
        TextView messageView = (TextView) host.backupDialog.findViewById(R.id.tv_backup_message);
        Button createButton = (Button) host.backupDialog.findViewById(R.id.btn_create_backup);
        ImageView closeButton = (ImageView) host.backupDialog.findViewById(R.id.btn_close);
        // createBackup reads the typed name from this field.
        host.backupNameField = (EditText) host.backupDialog.findViewById(R.id.et_backup_name);

        createButton.setOnClickListener(new CreateBackupClickListener(this, messageView, createButton, closeButton));
        closeButton.setOnClickListener(new CloseBackupDialogListener(this));
        host.backupDialog.show();
    }
}
