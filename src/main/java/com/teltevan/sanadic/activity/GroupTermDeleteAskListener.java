/*
 * Second step of deleting a term from the long-press dialog: hides the edit and delete buttons and
 * shows the confirmation question with its yes/no row, all inside the same dialog. Nothing is
 * deleted here; the yes button's GroupTermDeleteConfirmListener does that.
 */
package com.teltevan.sanadic.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class GroupTermDeleteAskListener implements View.OnClickListener {

    final GroupTermLongClickListener longClickListener;
    private final LinearLayout editDeleteLayout;
    private final TextView askDeleteText;
    private final LinearLayout askDeleteLayout;

    GroupTermDeleteAskListener(GroupTermLongClickListener longClickListener, LinearLayout editDeleteLayout, TextView askDeleteText, LinearLayout askDeleteLayout) {
        this.longClickListener = longClickListener;
        this.editDeleteLayout = editDeleteLayout;
        this.askDeleteText = askDeleteText;
        this.askDeleteLayout = askDeleteLayout;
    }

    @Override
    public void onClick(View v) {
        editDeleteLayout.setVisibility(View.GONE);
        askDeleteText.setVisibility(View.VISIBLE);
        askDeleteLayout.setVisibility(View.VISIBLE);
    }
}
