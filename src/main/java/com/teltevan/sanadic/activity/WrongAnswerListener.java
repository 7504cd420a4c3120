/*
 * Handles a tap on a flashcard's wrong-answer mark. It first records a chart entry with code "2"
 * under today's date from PersianDate. It then highlights the wrong button and dims the correct
 * one, and finally stores the term's read state with code "2".
 */
package com.teltevan.sanadic.activity;

import android.view.View;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.PersianDate;
import com.teltevan.sanadic.model.AnswerRecord;

class WrongAnswerListener implements View.OnClickListener
{
    final ReadTermFragment fragment;

    WrongAnswerListener(ReadTermFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            // For update chart drawing
            PersianDate today = new PersianDate();
            // The date parts become plain decimal strings. Any exception while building or saving
            // the chart record is swallowed, so the buttons and the read state still update.
            String year = String.valueOf(today.getYear());
            String month = String.valueOf(today.getMonth());
            String day = String.valueOf(today.getDay());

            fragment.database.updateChartState(new AnswerRecord(fragment.wordId, year, month, day, "2"));
        }
        catch (Exception e)
        {
        }

        fragment.appHelper.setBackgroundKeepPadding(fragment.wrongButton, R.drawable.bg_btn_wrong);
        fragment.appHelper.setBackgroundKeepPadding(fragment.correctButton, R.drawable.bg_btn_answer_inactive);
        // Wrong answer read state store.
        try
        {
            // The stored level goes in; code "2" lowers it by one, not below 0.
            int level = fragment.database.getTermByIdChecked(fragment.wordId).getReadState();
            fragment.database.updateTermReadState(fragment.wordId, level, "2");
        }
        catch (Exception e)
        {
            // If reading the stored level or updating it throws, the read state is written
            // directly with code "2" instead.
            fragment.database.setTermReadState(fragment.wordId, "2");
        }

    }
}
