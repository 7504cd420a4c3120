/*
 * Dismisses the installDialog that DownloadPromptListener creates on the fragment, when that
 * dialog's close button is clicked.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class CloseDownloadDialogListener implements View.OnClickListener {
    final DownloadPromptListener outer;

    CloseDownloadDialogListener(DownloadPromptListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // بستن پاپآپ دانلود
        outer.outer.installDialog.dismiss();
    }
}
