/*
 * Opens the groups fragment's name dialog in add mode when the add-group button is tapped, with 0
 * as a placeholder position.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

class AddGroupClickListener implements View.OnClickListener {
    final GroupsFragment owner;

    AddGroupClickListener(GroupsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.showGroupDialog(false, 0);
    }
}
