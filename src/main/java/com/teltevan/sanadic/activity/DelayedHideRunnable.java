/*
 * Hides the floating window's meaning list, word title text and button row.
 * HideDelayedClickListener posts it with a delay, and it reaches the window through that listener.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class DelayedHideRunnable implements Runnable {
    final HideDelayedClickListener parent;

    DelayedHideRunnable(HideDelayedClickListener hideDelayedClickListener) {
        this.parent = hideDelayedClickListener;
    }

    public void run() {
        this.parent.window.meaningList.setVisibility(View.GONE);
        this.parent.window.wordSearchText.setVisibility(View.GONE);
        this.parent.window.buttonWrap.setVisibility(View.GONE);
    }
}
