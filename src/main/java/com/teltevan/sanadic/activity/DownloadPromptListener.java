package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.teltevan.sanadic.R;

/**
 * If the file manager package is installed, this opens the restore dialog. Otherwise it builds and
 * shows a dialog offering to download it.
 */
class DownloadPromptListener implements View.OnClickListener {
    final FlashcardSettingsFragment outer;

    DownloadPromptListener(FlashcardSettingsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // چک کردن وجود برنامه فایل منیجر
        if (outer.isPackageInstalled("com.estrongs.android.pop")) {
            // نمایش ديالوگ بازگردانی در صورتی که فایل منیجر نصب باشد
            outer.showRestoreDialog();
        } else {
            // ساخت ديالوگ جدید برای دانلود فایل منیجر
            outer.installDialog = new Dialog(outer.activity);

            // Title and background setup is best effort; if it fails, the dialog is still built
            // and shown.
            try {
                // This must come before setContentView below, because requesting a window feature
                // after content is set throws.
                outer.installDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The window is transparent, so only the layout draws a background.
                outer.installDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                // Nothing
            }

            outer.installDialog.setContentView(R.layout.dialog_download_esfileexplorer_layout);
            Button downloadButton = (Button) outer.installDialog.findViewById(R.id.btn_download_bazaar);
            ImageView closeButton = (ImageView) outer.installDialog.findViewById(R.id.btn_close);

            downloadButton.setOnClickListener(new BazaarDownloadListener(this));
            closeButton.setOnClickListener(new CloseDownloadDialogListener(this));
            outer.installDialog.show();
        }
    }
}
