/*
 * Opens FavoriteActivity when the favorite tile on the search screen is tapped, then applies page
 * transition 1 through the fragment's viewHelper.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;

class FavoriteToolClickListener implements View.OnClickListener
{
    final SearchFragment fragment;

    FavoriteToolClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Intent myIntent = new Intent(fragment.activity, FavoriteActivity.class);
        fragment.startActivity(myIntent);
        fragment.viewHelper.overridePageTransition(1);
    }
}
