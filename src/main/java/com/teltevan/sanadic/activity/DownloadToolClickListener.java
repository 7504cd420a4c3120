/*
 * Opens DownloadListDicActivity, then applies page transition 1 through the fragment's viewHelper.
 * SearchFragment uses it for both the download tool tile and the download-dictionary button.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;

class DownloadToolClickListener implements View.OnClickListener
{
    final SearchFragment fragment;

    DownloadToolClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Intent myIntent = new Intent(fragment.activity, DownloadListDicActivity.class);
        fragment.startActivity(myIntent);
        fragment.viewHelper.overridePageTransition(1);
    }
}
