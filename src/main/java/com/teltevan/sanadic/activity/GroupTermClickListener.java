/*
 * Opens ShowTermActivity for a tapped term, passing the group id, the term's id and fromDirect set
 * to 1 as extras, then applies the page transition. The position indexes the activity's in-memory
 * terms list.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GroupTermClickListener implements AdapterView.OnItemClickListener {

    final ShowListTermsInGroupActivity activity;

    GroupTermClickListener(ShowListTermsInGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity, ShowTermActivity.class);
        intent.putExtra("gId", activity.groupId);
        intent.putExtra("termId", activity.terms.get(position).getId());
        intent.putExtra("fromDirect", 1);
        activity.startActivity(intent);
        activity.appHelper.overridePageTransition(1);
    }
}
