/*
 * Loads the correct, wrong and unanswered counts for the chart off the main thread and then shows
 * them in the fragment. doInBackground passes the mode and date to queryStatistics, which stores
 * them in fields and queries the database. showStatistics then fills the count texts, hands the
 * same mode and date to renderChart, and switches the fragment to its result view. It switches to
 * the error view instead when the map is null or filling the view throws.
 */
package com.teltevan.sanadic.activity;

import android.os.AsyncTask;
import android.view.View;

import java.util.HashMap;

public class StatisticsLoadTask extends AsyncTask {
    /**
     * Written in queryStatistics and read in showStatistics, so renderChart gets the same mode and
     * date that produced the counts.
     */
    private int mode;
    private int year;
    private int month;
    private int day;
    final FlashcardFragment owner;

    public StatisticsLoadTask(FlashcardFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Expects four values: the mode, then year, month and day, passed through unchanged. They are
     * a picked date in mode 3 and zeros otherwise. Any mode other than 2 or 3 is queried as
     * mode 1. Returns null on any database error.
     */
    protected HashMap queryStatistics(Integer... modeParams) {
        this.mode = modeParams[0];
        this.year = modeParams[1];
        this.month = modeParams[2];
        this.day = modeParams[3];
        try {
            if (this.mode == 2) {
                return this.owner.database.getChartStateCounts(2, this.year, this.month, this.day);
            }
            if (this.mode == 3) {
                return this.owner.database.getChartStateCounts(3, this.year, this.month, this.day);
            }
            return this.owner.database.getChartStateCounts(1, this.year, this.month, this.day);
        } catch (Exception e) {
            return null;
        }
    }

    protected void showStatistics(HashMap counts) {
        super.onPostExecute(counts);
        if (counts != null) {
            try {
                this.owner.errorWrap.setVisibility(View.GONE);
                this.owner.loadingProgress.setVisibility(View.GONE);
                this.owner.errorText.setVisibility(View.GONE);
                this.owner.helpButton.setVisibility(View.GONE);
                this.owner.chart.setVisibility(View.VISIBLE);
                this.owner.resultWrap.setVisibility(View.VISIBLE);
                // The total is notanswer plus correct plus wrong; counts of 3, 5 and 2 show 10
                // followed by the card label. A missing key makes intValue throw, which lands in
                // the catch below.
                this.owner.readTermCountText.setText(new StringBuilder(String.valueOf(((Integer) counts.get("notanswer")).intValue() + (((Integer) counts.get("correct")).intValue() + ((Integer) counts.get("wrong")).intValue()))).append(" کارت").toString());
                this.owner.correctCountText.setText(new StringBuilder(String.valueOf(counts.get("correct"))).append(" درست").toString());
                this.owner.wrongCountText.setText(new StringBuilder(String.valueOf(counts.get("wrong"))).append(" اشتباه").toString());
                this.owner.notAnswerCountText.setText(new StringBuilder(String.valueOf(counts.get("notanswer"))).append(" بدون پاسخ").toString());
                // Rendering runs after the count texts are set, so if it throws, the catch hides
                // the whole result area.
                this.owner.renderChart(counts, this.mode, this.year, this.month, this.day);
            } catch (Exception e) {
                this.owner.resultWrap.setVisibility(View.GONE);
                this.owner.errorWrap.setVisibility(View.VISIBLE);
                this.owner.loadingProgress.setVisibility(View.GONE);
                this.owner.errorText.setVisibility(View.VISIBLE);
                if (this.owner.termCount == 0) {
                    this.owner.helpButton.setVisibility(View.VISIBLE);
                } else {
                    this.owner.helpButton.setVisibility(View.GONE);
                }
            }
        } else {
            // A null map means the query failed. Help is offered only when the fragment counts no
            // cards.
            this.owner.resultWrap.setVisibility(View.GONE);
            this.owner.errorWrap.setVisibility(View.VISIBLE);
            this.owner.loadingProgress.setVisibility(View.GONE);
            this.owner.errorText.setVisibility(View.VISIBLE);
            if (this.owner.termCount == 0) {
                this.owner.helpButton.setVisibility(View.VISIBLE);
            } else {
                this.owner.helpButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        // Runs on a background thread. The Integer[] cast requires execute to have been called
        // with Integer arguments.
        return queryStatistics((Integer[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showStatistics((HashMap) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // Shows the spinner on the main thread before the background query starts.
            this.owner.loadingProgress.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            this.owner.loadingProgress.setVisibility(View.GONE);
        }
    }
}
