/*
 * Responds to a tapped suggestion by making its word current and switching from the suggestion
 * list to the meanings panel with a loading indicator. It resets the meaning list to a new empty
 * adapter and asks the window to search the word. It then sets the star icon and notFavorite from
 * the favorites table, so FavoriteClickListener toggles in the right direction.
 */
package com.teltevan.sanadic.activity;

import android.view.View;
import android.widget.AdapterView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.adapter.DictionaryResultAdapter;
import com.teltevan.sanadic.model.DictionaryItem;

import java.util.ArrayList;

/**
 * Opens the meanings panel for the tapped suggestion.
 */
class FloatDicItemClickListener implements AdapterView.OnItemClickListener {
    final FloatDicWindow window;

    FloatDicItemClickListener(FloatDicWindow window) {
        this.window = window;
    }

    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The item comes from the list's current adapter, not from wordList, so pos follows that
        // adapter's order.
        DictionaryItem item = (DictionaryItem) this.window.searchList.getAdapter().getItem(pos);
        this.window.currentWord = item.getWord();
        this.window.appHelper.applyAnimation(8, this.window.showMoreLayout);
        this.window.appHelper.applyAnimation(7, this.window.searchListLayout);
        this.window.searchListLayout.setVisibility(View.GONE);
        this.window.addToFlashcardLayout.setVisibility(View.GONE);
        this.window.showMoreLayout.setVisibility(View.VISIBLE);
        this.window.loadingProgress.setVisibility(View.VISIBLE);
        this.window.wordSearchText.setText(this.window.currentWord);
        // A fresh list and adapter replace the old meanings before searchWord runs, so the
        // previous word's meanings are not shown while loading.
        this.window.wordList = new ArrayList<>();
        this.window.meaningAdapter = new DictionaryResultAdapter(this.window, this.window.wordList);
        this.window.meaningList.setAdapter(this.window.meaningAdapter);
        this.window.searchWord(this.window.currentWord);
        // notFavorite false means the word is already a favorite, so the next tap on the star
        // removes it.
        if (this.window.database.favoriteExists(this.window.currentWord)) {
            this.window.favoriteButton.setImageResource(R.drawable.favorite_big_icon_select);
            this.window.notFavorite = false;
            return;
        }
        this.window.favoriteButton.setImageResource(R.drawable.favorite_big_icon_normal);
        this.window.notFavorite = true;
    }
}
