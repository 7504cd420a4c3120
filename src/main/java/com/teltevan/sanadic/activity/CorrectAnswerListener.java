/*
 * Handles a tap on a flashcard's correct-answer mark. It first records a chart entry with code "1"
 * under today's date from PersianDate. It then highlights the correct button and dims the wrong
 * one, and finally stores the term's read state with code "1".
 */
package com.teltevan.sanadic.activity;

import android.view.View;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.PersianDate;
import com.teltevan.sanadic.model.AnswerRecord;

class CorrectAnswerListener implements View.OnClickListener
{
    final ReadTermFragment fragment;

    CorrectAnswerListener(ReadTermFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // For update chart drawing
        try
        {
            // The date parts become plain decimal strings. Any exception while building or saving
            // the chart record is swallowed, so the buttons and the read state still update.
            PersianDate today = new PersianDate();
            String year = String.valueOf(today.getYear());
            String month = String.valueOf(today.getMonth());
            String day = String.valueOf(today.getDay());

            fragment.database.updateChartState(new AnswerRecord(fragment.wordId, year, month, day, "1"));
        }
        catch (Exception e)
        {
        }

        fragment.appHelper.setBackgroundKeepPadding(fragment.correctButton, R.drawable.bg_btn_correct);
        fragment.appHelper.setBackgroundKeepPadding(fragment.wrongButton, R.drawable.bg_btn_answer_inactive);
        // Correct Answer read state store
        try
        {
            // The stored level goes in; code "1" raises it by one.
            int level = fragment.database.getTermByIdChecked(fragment.wordId).getReadState();
            fragment.database.updateTermReadState(fragment.wordId, level, "1");
        }
        catch (Exception e)
        {
            // If reading the stored level or updating it throws, the read state is written
            // directly with code "1" instead.
            fragment.database.setTermReadState(fragment.wordId, "1");
        }

    }
}
