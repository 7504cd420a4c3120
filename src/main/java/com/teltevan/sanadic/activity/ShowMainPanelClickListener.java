/*
 * Closes the add-to-flashcard panel and shows the meanings panel again, animating both and hiding
 * the search list. SaveFlashcardClickListener makes the same switch after saving a card.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class ShowMainPanelClickListener implements View.OnClickListener {
    final FloatDicWindow window;

    ShowMainPanelClickListener(FloatDicWindow window) {
        this.window = window;
    }

    public void onClick(View v) {
        this.window.appHelper.applyAnimation(10, this.window.addToFlashcardLayout);
        this.window.appHelper.applyAnimation(3, this.window.showMoreLayout);
        this.window.showMoreLayout.setVisibility(View.VISIBLE);
        this.window.searchListLayout.setVisibility(View.GONE);
        this.window.addToFlashcardLayout.setVisibility(View.GONE);
    }
}
