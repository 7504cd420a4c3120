/*
 * Switches the statistics chart to the picked-date view (mode 3). It marks this tab active, shows
 * the date button and the selected date text, and widens the chart wrapper's right padding. It
 * then requests statistics for the fragment's selected date, and shows the error state if that
 * request throws.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

import com.teltevan.sanadic.R;

class DateChartTabListener implements View.OnClickListener {
    final FlashcardFragment owner;

    DateChartTabListener(FlashcardFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.todayButton.setBackgroundResource(R.drawable.bg_select_chart_normal);
        this.owner.allDayButton.setBackgroundResource(R.drawable.bg_select_chart_normal);
        this.owner.selectDateChartButton.setBackgroundResource(R.drawable.bg_select_chart_active);
        // Only this tab's text color is set; the text colors of the other two tabs are left as
        // they are.
        this.owner.selectDateChartButton.setTextColor(this.owner.getResources().getColor(R.color.text_color_1));
        this.owner.selectDateButton.setVisibility(View.VISIBLE);
        this.owner.selectedDateText.setVisibility(View.VISIBLE);
        // Any failure while reading or setting padding is ignored, so the statistics request below
        // still runs.
        try {
            // Padding is read from the chart but written to its wrapper, so repeated taps set the
            // same value instead of adding 50 each time. A chart with right padding 10 gives the
            // wrapper 60 on the right.
            int paddingBottom = this.owner.chart.getPaddingBottom();
            int paddingTop = this.owner.chart.getPaddingTop();
            int paddingRight = this.owner.chart.getPaddingRight() + 50;
            int paddingLeft = this.owner.chart.getPaddingLeft();
            this.owner.chartWrap.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } catch (Exception ignored) {
        }
        try {
            // Puts the error area into its loading state, with the spinner visible and the error
            // text and help button hidden.
            this.owner.errorWrap.setVisibility(View.VISIBLE);
            this.owner.loadingProgress.setVisibility(View.VISIBLE);
            this.owner.errorText.setVisibility(View.GONE);
            this.owner.helpButton.setVisibility(View.GONE);
            // Passes the date the button shows: the last picked one, today until a date is picked.
            this.owner.loadStatistics(3,
                    this.owner.selectedYear,
                    this.owner.selectedMonth,
                    this.owner.selectedDay);
        } catch (Exception e) {
            // Reached only if starting the load throws here. Help appears only when the fragment
            // has no cards at all.
            this.owner.errorWrap.setVisibility(View.GONE);
            this.owner.loadingProgress.setVisibility(View.GONE);
            this.owner.errorText.setVisibility(View.VISIBLE);
            if (this.owner.termCount == 0) {
                this.owner.helpButton.setVisibility(View.VISIBLE);
            } else {
                this.owner.helpButton.setVisibility(View.GONE);
            }
        }
    }
}
