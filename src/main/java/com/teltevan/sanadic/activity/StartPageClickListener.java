/*
 * Calls moveToInitialState with argument 1 on FlashcardSettingsFragment whenever its view is
 * clicked.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class StartPageClickListener implements View.OnClickListener {
    final FlashcardSettingsFragment outer;

    StartPageClickListener(FlashcardSettingsFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // رفتن به صفحه اول
        outer.moveToInitialState(1);
    }
}
