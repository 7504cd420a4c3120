package com.teltevan.sanadic.activity;

/**
 * Reaches the window through the parent listener and runs 500 ms after the click.
 */
class DelayedHideRunnable implements Runnable {
    final HideDelayedClickListener parent;

    DelayedHideRunnable(HideDelayedClickListener hideDelayedClickListener) {
        this.parent = hideDelayedClickListener;
    }

    public void run() {
        this.parent.window.meaningList.setVisibility(8);
        this.parent.window.wordSearchText.setVisibility(8);
        this.parent.window.buttonWrap.setVisibility(8);
    }
}
