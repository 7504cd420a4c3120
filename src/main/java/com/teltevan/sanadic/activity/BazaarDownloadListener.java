/*
 * Download button handler for the install dialog that DownloadPromptListener builds; it calls
 * openFileExplorerStore on that listener's fragment.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class BazaarDownloadListener implements View.OnClickListener {
    final DownloadPromptListener outer;

    BazaarDownloadListener(DownloadPromptListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // فراخوانی برنامه بازار برای دانلود
        outer.outer.openFileExplorerStore();
    }
}
