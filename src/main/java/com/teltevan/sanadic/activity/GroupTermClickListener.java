package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped term. The position indexes activity.terms directly, so the list rows must match
 * that list one to one and in the same order.
 */
class GroupTermClickListener implements AdapterView.OnItemClickListener {

    final ShowListTermsInGroupActivity activity;

    GroupTermClickListener(ShowListTermsInGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent iShow = new Intent(activity, ShowTermActivity.class);
        iShow.putExtra("gId", activity.groupId);
        iShow.putExtra("termId", activity.terms.get(position).getId());
        iShow.putExtra("fromDirect", 1);
        activity.startActivity(iShow);
        activity.appHelper.overridePageTransition(1);
    }
}
