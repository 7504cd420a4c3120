/*
 * Opens the term list of the tapped group, passing its id under the "gId" extra. The position
 * indexes the fragment's groups list, the same list the adapter was built from, so the tapped row
 * and the looked-up group match.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final GroupsFragment owner;

    GroupItemClickListener(GroupsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Intent intentShowListTerms = new Intent(this.owner.activity, ShowListTermsInGroupActivity.class);
        intentShowListTerms.putExtra("gId", this.owner.groups.get(position).getId());
        this.owner.startActivity(intentShowListTerms);
        this.owner.appHelper.overridePageTransition(1);
    }
}
