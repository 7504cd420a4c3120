/*
 * Applies the date chosen in the date-picker dialog. It copies the three picker values into the
 * flashcard fragment, closes the dialog, reloads statistics for that day and shows the date on the
 * fragment's button.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;

import net.simonvt.numberpicker.NumberPicker;

class DateSelectedListener implements View.OnClickListener {
    final ShowDatePickerListener parent;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final Dialog dialog;

    DateSelectedListener(ShowDatePickerListener showDatePickerListener, NumberPicker yearNumberPicker, NumberPicker monthNumberPicker, NumberPicker dayNumberPicker, Dialog datePickerDialog) {
        this.parent = showDatePickerListener;
        this.yearPicker = yearNumberPicker;
        this.monthPicker = monthNumberPicker;
        this.dayPicker = dayNumberPicker;
        this.dialog = datePickerDialog;
    }

    @Override
    public void onClick(View view) {
        // Builds the label as year/month/day with no zero padding, so pickers at 1395, 3 and 1
        // give "1395/3/1".
        this.parent.fragment.selectedDate = new StringBuilder(String.valueOf(this.yearPicker.getValue())).append("/").append(this.monthPicker.getValue()).append("/").append(this.dayPicker.getValue()).toString();
        this.parent.fragment.selectedYear = this.yearPicker.getValue();
        this.parent.fragment.selectedMonth = this.monthPicker.getValue();
        this.parent.fragment.selectedDay = this.dayPicker.getValue();
        // The dialog is dismissed before the reload starts; the pickers stay readable because
        // their values were already copied into the fragment.
        this.dialog.dismiss();
        // Mode 3 makes renderChart and populateChart title the chart with this same year, month
        // and day.
        this.parent.fragment.loadStatistics(3, this.parent.fragment.selectedYear, this.parent.fragment.selectedMonth, this.parent.fragment.selectedDay);
        this.parent.fragment.selectDateButton.setText(this.parent.fragment.selectedDate);
    }
}
