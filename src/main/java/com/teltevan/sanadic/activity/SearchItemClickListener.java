package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teltevan.sanadic.model.DictionaryItem;

class SearchItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchFragment fragment;

    SearchItemClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        // Reads the item from the list's own adapter, so the position includes any header rows.
        DictionaryItem sel = (DictionaryItem) fragment.resultList.getAdapter().getItem(i);
        // The "load more" footer row holds no item.
        if (sel == null)
            return;
        String getWord = sel.getWord();

        Intent myIntent = new Intent(fragment.activity, ShowMoreActivity.class);
        // Only the word text is passed; ShowMoreActivity gets it under "wordSelected".
        myIntent.putExtra("wordSelected", getWord);
        fragment.startActivity(myIntent);
        fragment.viewHelper.overridePageTransition(1);
    }
}
