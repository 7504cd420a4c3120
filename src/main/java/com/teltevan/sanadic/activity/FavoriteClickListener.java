/*
 * Toggles whether the floating window's current word is saved as a favorite, keeping the star
 * icon, the window's notFavorite flag and the favorites table in step. Adding stores the word with
 * the current dictionary's from and to languages, and the choiceDicFavorite preference chooses the
 * meaning. Removing deletes the favorite by the word text.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.DictionaryDbHelper;
import com.teltevan.sanadic.model.DictionaryItem;
import com.teltevan.sanadic.model.FavoriteWord;

/**
 * Toggles the favorite state. notFavorite true means the word is not yet a favorite.
 */
class FavoriteClickListener implements View.OnClickListener {
    final FloatDicWindow window;

    FavoriteClickListener(FloatDicWindow window) {
        this.window = window;
    }

    public void onClick(View v) {
        if (this.window.notFavorite) {
            this.window.favoriteButton.setImageResource(R.drawable.favorite_big_icon_select);
            // When choiceDicFavorite has its default of 1, the meaning is looked up again in the
            // dictionary file named by the defaultdic preference. Any other value joins the
            // meanings already held in wordList.
            if (this.window.preferences.getInt("choiceDicFavorite", 1) != 1) {
                String fullMeaning = "";
                for (int i = 0; i < this.window.wordList.size(); i++) {
                    DictionaryItem item = this.window.wordList.get(i);
                    fullMeaning += item.getMeaningWord();
                    if (i != this.window.wordList.size() - 1) {
                        // The separator goes only between items: meanings A, B and C give A,
                        // separator, B, separator, C, with nothing after C.
                        fullMeaning += "<BR><FONT COLOR=\"#E74C3C\">*****</FONT><BR>";
                    }
                }
                this.window.database.addFavorite(new FavoriteWord(null, this.window.currentWord, fullMeaning, this.window.currentDic.getFromLanguage(), this.window.currentDic.getToLanguage()));
            } else {
                DictionaryDbHelper dbHelper = new DictionaryDbHelper(this.window, this.window.preferences.getString("defaultdic", "QuickDictionary.db"));
                this.window.database.addFavorite(new FavoriteWord(null, this.window.currentWord, dbHelper.findWord(this.window.currentWord).getMeaningWord(), this.window.currentDic.getFromLanguage(), this.window.currentDic.getToLanguage()));
            }
            this.window.notFavorite = false;
            return;
        }
        this.window.favoriteButton.setImageResource(R.drawable.favorite_big_icon_normal);
        this.window.database.deleteFavoriteByWord(this.window.currentWord);
        this.window.notFavorite = true;
    }
}
