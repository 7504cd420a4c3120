/*
 * Swaps the edit/delete dialog's button row for the delete question and its yes and no panel,
 * inside the same dialog, without deleting anything.
 */
package com.teltevan.sanadic.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShowDeleteConfirmClickListener implements View.OnClickListener {
    final GroupLongClickListener owner;
    private final LinearLayout editDeleteWrap;
    private final TextView askDeleteText;
    private final LinearLayout askDeleteWrap;

    ShowDeleteConfirmClickListener(GroupLongClickListener owner, LinearLayout editDeleteWrap, TextView askDeleteText, LinearLayout askDeleteWrap) {
        this.owner = owner;
        this.editDeleteWrap = editDeleteWrap;
        this.askDeleteText = askDeleteText;
        this.askDeleteWrap = askDeleteWrap;
    }

    @Override
    public void onClick(View v) {
        this.editDeleteWrap.setVisibility(View.GONE);
        this.askDeleteText.setVisibility(View.VISIBLE);
        this.askDeleteWrap.setVisibility(View.VISIBLE);
    }
}
