/*
 * Starts a backup from the dialog of BackupDialogClickListener: it first swaps the dialog to a red
 * waiting message and hides the action button and icon, then calls createBackup on the host.
 */
package com.teltevan.sanadic.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class CreateBackupClickListener implements View.OnClickListener {
    private final TextView messageView;
    private final Button actionButton;
    private final ImageView iconView;
    final BackupDialogClickListener outer;

    CreateBackupClickListener(BackupDialogClickListener outer, TextView textView, Button button, ImageView imageView) {
        this.outer = outer;
        this.messageView = textView;
        this.actionButton = button;
        this.iconView = imageView;
    }

    @Override
    public void onClick(View v) {
        // View updates sit in their own try block, so a failure there never stops createBackup
        // from running.
        try {
            messageView.setText("لطفا کمی صبر کنید ...");
            messageView.setTextColor(Color.parseColor("#E74C3C"));
            actionButton.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
        } catch (Exception e) {
            // Ignore
        }
        outer.host.createBackup();
    }
}
