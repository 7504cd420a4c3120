/*
 * Closes the date-picker dialog that ShowDatePickerListener builds. The parent listener is kept,
 * but onClick only dismisses the dialog it was given.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;

class CloseDatePickerListener implements View.OnClickListener {
    final ShowDatePickerListener parent;
    private final Dialog dialog;

    CloseDatePickerListener(ShowDatePickerListener showDatePickerListener, Dialog datePickerDialog) {
        this.parent = showDatePickerListener;
        this.dialog = datePickerDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
