/*
 * Toggles the shown word as a favorite on ShowMoreActivity, with the activity's notFavorite flag
 * choosing the direction. Adding switches the icon, saves a FavoriteWord with the word, a meaning
 * and the dictionary's language pair, and clears the flag. Removing restores the icon, deletes
 * favorites by word and sets the flag again.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.DictionaryDbHelper;
import com.teltevan.sanadic.model.DictionaryItem;
import com.teltevan.sanadic.model.FavoriteWord;

class WordFavoriteClickListener implements View.OnClickListener {

    final ShowMoreActivity activity;

    WordFavoriteClickListener(ShowMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.notFavorite) {
            activity.favoriteButton.setImageResource(R.drawable.favorite_big_icon_select);
            // A choiceDicFavorite value other than 1 (default 1) saves meanings from every loaded
            // dictionary; 1 saves only the meaning found in the default dictionary database.
            if (activity.prefs.getInt("choiceDicFavorite", 1) != 1) {
                // join the meanings from all dictionaries with a red separator
                String meaning = "";
                for (int i = 0; i < activity.dictionaryItems.size(); i++) {
                    DictionaryItem item = activity.dictionaryItems.get(i);
                    meaning += item.getMeaningWord();
                    // The separator is skipped after the last item: three meanings give m1,
                    // separator, m2, separator, m3; an empty list gives an empty meaning.
                    if (i != activity.dictionaryItems.size() - 1)
                        meaning += "<BR><FONT COLOR=\"#E74C3C\">*****</FONT><BR>";
                }
                FavoriteWord favoriteWord = new FavoriteWord(null,
                        activity.word, meaning,
                        activity.dictionary.getFromLanguage(),
                        activity.dictionary.getToLanguage());
                activity.databaseHelper.addFavorite(favoriteWord);
            } else {
                // Opens the dictionary named by the defaultdic preference, falling back to
                // QuickDictionary.db, and looks the word up there.
                DictionaryDbHelper db = new DictionaryDbHelper(activity, activity.prefs.getString("defaultdic", "QuickDictionary.db"));
                DictionaryItem dictionaryItem = db.findWord(activity.word);
                FavoriteWord favoriteWord = new FavoriteWord(null,
                        activity.word,
                        dictionaryItem.getMeaningWord(),
                        activity.dictionary.getFromLanguage(),
                        activity.dictionary.getToLanguage());
                activity.databaseHelper.addFavorite(favoriteWord);
            }
            activity.notFavorite = false;
        } else {
            activity.favoriteButton.setImageResource(R.drawable.favorite_big_icon_normal);
            activity.databaseHelper.deleteFavoriteByWord(activity.word);
            activity.notFavorite = true;
        }
    }
}
