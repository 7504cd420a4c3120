package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens a detail screen when a term is tapped.
 */
class TermItemClickListener implements AdapterView.OnItemClickListener {

    final TermSearchFragment fragment;

    TermItemClickListener(TermSearchFragment termSearchFragment) {
        fragment = termSearchFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        // Both extras come from the tapped term; the list is indexed directly by position.
        Intent intent = new Intent(fragment.activity, ShowTermActivity.class);
        intent.putExtra("gId", fragment.terms.get(position).getGroupId());
        intent.putExtra("termId", fragment.terms.get(position).getId());
        // A fixed value is passed under "fromDirect" for this entry point.
        intent.putExtra("fromDirect", 2);
        fragment.startActivity(intent);
        // The page transition is applied after the term screen has been started.
        fragment.appHelper.overridePageTransition(1);
    }
}
