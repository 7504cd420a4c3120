/*
 * Opens a dialog with three NumberPickers for a Persian year, month and day, preset to today's
 * date from the fragment's PersianDate. The close image gets a CloseDatePickerListener. The set
 * button gets a DateSelectedListener, which copies the picker values back into the fragment and
 * reloads statistics.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.teltevan.sanadic.R;

import net.simonvt.numberpicker.NumberPicker;

class ShowDatePickerListener implements View.OnClickListener {
    final FlashcardFragment fragment;

    ShowDatePickerListener(FlashcardFragment flashcardFragment) {
        this.fragment = flashcardFragment;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(this.fragment.activity);
        try {
            // FEATURE_NO_TITLE must be requested before setContentView;
            // failures here are ignored so the dialog still opens.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }

        // The content view is set after the window feature request, and every view lookup below
        // depends on this layout.
        dialog.setContentView(R.layout.datepicker_dialog_layout);
        Button setDayButton = (Button) dialog.findViewById(R.id.btn_set_day);
        NumberPicker yearPicker = (NumberPicker) dialog.findViewById(R.id.number_picker_year);
        // Years are Persian calendar years, from 1393 through the current year.
        yearPicker.setMaxValue(this.fragment.persianDate.getYear());
        yearPicker.setMinValue(1393);
        yearPicker.setFocusable(true);
        yearPicker.setFocusableInTouchMode(true);
        NumberPicker monthPicker = (NumberPicker) dialog.findViewById(R.id.number_picker_month);
        monthPicker.setMaxValue(12);
        monthPicker.setMinValue(1);
        monthPicker.setFocusable(true);
        monthPicker.setFocusableInTouchMode(true);
        NumberPicker dayPicker = (NumberPicker) dialog.findViewById(R.id.number_picker_day);
        // The day range is always 1 to 31, whatever month is chosen.
        dayPicker.setMaxValue(31);
        dayPicker.setMinValue(1);
        dayPicker.setFocusable(true);
        dayPicker.setFocusableInTouchMode(true);
        // Values are set after the ranges so they fall inside them; today's year equals the
        // maximum, so the year picker opens on its last year.
        yearPicker.setValue(this.fragment.persianDate.getYear());
        monthPicker.setValue(this.fragment.persianDate.getMonth());
        dayPicker.setValue(this.fragment.persianDate.getDay());
        ImageView closeImage = (ImageView) dialog.findViewById(R.id.btn_close);
        closeImage.setOnClickListener(new CloseDatePickerListener(this, dialog));
        // Both listeners get the same dialog, so either button can dismiss it.
        setDayButton.setOnClickListener(new DateSelectedListener(this, yearPicker, monthPicker, dayPicker, dialog));
        dialog.show();
    }
}
