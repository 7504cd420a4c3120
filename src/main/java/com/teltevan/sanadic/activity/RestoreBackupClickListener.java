package com.teltevan.sanadic.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Confirm button of the restore dialog. It shows a wait message and hides the controls, then
 * restores the chosen backup or reports that none was chosen.
 */
class RestoreBackupClickListener implements View.OnClickListener {
    private final TextView messageView;
    private final ImageView iconView;
    private final Button actionButton;
    final FlashcardSettingsFragment outer;

    RestoreBackupClickListener(FlashcardSettingsFragment outer, TextView textView, ImageView imageView, Button button) {
        this.outer = outer;
        this.messageView = textView;
        this.iconView = imageView;
        this.actionButton = button;
    }

    @Override
    public void onClick(View v) {
        // A failure in these view updates is swallowed, so the restore check below still runs.
        try {
            // ظاهر کردن پیام انتظار
            messageView.setText("لطفا کمی صبر کنید ...");
            messageView.setTextColor(Color.parseColor("#E74C3C"));
            outer.yesButton.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            outer.backupNameView.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        } catch (Exception e) {
            // Ignore
        }

        // چک کردن فایل انتخابی برای وجود بودن یک فایل
        if (!outer.selectedBackupPath.equalsIgnoreCase("1")) {
            // A selectedBackupPath of "1" is treated as no file chosen; any other value is passed
            // on as the path.
            outer.restoreBackup(outer.selectedBackupPath);
        } else {
            // در صورتی که روی بازگردانی بدون انتخاب فایل کلیک کند، بستن دیالوگ و نمایش پیام خطا
            outer.restoreDialog.dismiss();
            Toast.makeText(outer.activity, "خطا در انتخاب فایل پشتیبان", Toast.LENGTH_LONG).show();
        }
    }
}
