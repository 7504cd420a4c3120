/*
 * Switches the statistics chart to today's view (mode 1). It marks this tab active, hides the date
 * button and selected-date text, and resets the chart wrapper's padding. It then requests
 * statistics, and shows the error state if the request throws.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

import com.teltevan.sanadic.R;

class TodayChartTabListener implements View.OnClickListener {
    final FlashcardFragment owner;

    TodayChartTabListener(FlashcardFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.todayButton.setBackgroundResource(R.drawable.bg_select_chart_active);
        this.owner.allDayButton.setBackgroundResource(R.drawable.bg_select_chart_normal);
        this.owner.selectDateChartButton.setBackgroundResource(R.drawable.bg_select_chart_normal);
        // Only this tab's text color is set; the other tabs' text colors are not reset here.
        this.owner.todayButton.setTextColor(this.owner.getResources().getColor(R.color.text_color_1));
        this.owner.selectDateButton.setVisibility(View.GONE);
        this.owner.selectedDateText.setVisibility(View.GONE);
        try {
            // Zero padding removes the extra right space that the picked-date tab adds to the
            // wrapper.
            this.owner.chartWrap.setPadding(0, 0, 0, 0);
        } catch (Exception ignored) {
        }
        try {
            // Puts the error area into its loading state, with the spinner shown and the error
            // text and help hidden.
            this.owner.errorWrap.setVisibility(View.VISIBLE);
            this.owner.loadingProgress.setVisibility(View.VISIBLE);
            this.owner.errorText.setVisibility(View.GONE);
            this.owner.helpButton.setVisibility(View.GONE);
            // The date arguments are zeros because this mode uses no picked date.
            this.owner.loadStatistics(1, 0, 0, 0);
        } catch (Exception e) {
            // Reached only if starting the load throws here. Help is shown only when the fragment
            // counts no cards.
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
