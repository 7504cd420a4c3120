package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teltevan.sanadic.model.FavoriteWord;

/**
 * Opens a detail screen when a favorite word is tapped.
 */
class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

    final FavoriteActivity activity;

    FavoriteItemClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        // The item comes from the list's own adapter rather than the word list, so the position
        // lines up with what the user tapped.
        FavoriteWord selected = (FavoriteWord) activity.wordList.getAdapter().getItem(position);
        // The "load more" footer row holds no word.
        if (selected == null)
            return;
        String wordSelected = selected.getWord();
        Intent showmore = new Intent(activity, ShowMoreFavoriteActivity.class);
        // The detail screen receives only the word text under the key "wordSelected".
        showmore.putExtra("wordSelected", wordSelected);
        activity.startActivity(showmore);
        // The page transition is set only after the detail screen has been started.
        activity.appHelper.overridePageTransition(1);
    }
}
