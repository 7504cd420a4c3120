/*
 * Edit choice of the term long-press dialog: closes that dialog, then opens the term editor in
 * edit mode for the same list position through showEditTermDialog(true, position).
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;

class EditOptionListener implements View.OnClickListener {

    final GroupTermLongClickListener longClickListener;
    private final Dialog dialog;
    private final int position;

    EditOptionListener(GroupTermLongClickListener longClickListener, Dialog dialog, int position) {
        this.longClickListener = longClickListener;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        longClickListener.activity.showEditTermDialog(true, position);
    }
}
