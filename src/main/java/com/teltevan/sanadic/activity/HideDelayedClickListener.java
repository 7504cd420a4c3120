/*
 * Returns the floating window from the meanings panel to the search list. It swaps panel
 * visibility with animations at once, then posts DelayedHideRunnable to hide the meaning list,
 * word title and button row.
 */
package com.teltevan.sanadic.activity;

import android.os.Handler;
import android.view.View;

class HideDelayedClickListener implements View.OnClickListener {
    final FloatDicWindow window;

    HideDelayedClickListener(FloatDicWindow window) {
        this.window = window;
    }

    public void onClick(View v) {
        this.window.appHelper.applyAnimation(15, this.window.showMoreLayout);
        this.window.appHelper.applyAnimation(14, this.window.searchListLayout);
        this.window.searchListLayout.setVisibility(View.VISIBLE);
        this.window.showMoreLayout.setVisibility(View.GONE);
        this.window.addToFlashcardLayout.setVisibility(View.GONE);
        // Handler() binds to the looper of the calling thread, the one handling the click, so the
        // hide runs there 500 ms later.
        new Handler().postDelayed(new DelayedHideRunnable(this), 500);
    }
}
