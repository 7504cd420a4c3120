/*
 * Opens ShowMoreActivity for a tapped search result, passing the row's word under the
 * "wordSelected" extra, then applies transition 1.
 */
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
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // Reads through the list's own adapter; once a footer is added ListView wraps the adapter,
        // so position counts the same rows as the list. Any row that is not a DictionaryItem fails
        // this cast.
        DictionaryItem selected = (DictionaryItem) fragment.resultList.getAdapter().getItem(position);
        // The "load more" footer row holds no item.
        if (selected == null)
            return;
        String word = selected.getWord();

        Intent myIntent = new Intent(fragment.activity, ShowMoreActivity.class);
        myIntent.putExtra("wordSelected", word);
        fragment.startActivity(myIntent);
        fragment.viewHelper.overridePageTransition(1);
    }
}
