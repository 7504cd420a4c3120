/*
 * Switches the statistics chart to the all-days view (mode 2). It marks this tab active, hides the
 * date button and selected-date text, and clears the chart wrapper's padding. It then asks the
 * fragment to load statistics, and shows the error state if that request throws.
 */
package com.teltevan.sanadic.activity;

import android.view.View;

import com.teltevan.sanadic.R;

class AllDaysChartTabListener implements View.OnClickListener {
    final FlashcardFragment owner;

    AllDaysChartTabListener(FlashcardFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.todayButton.setBackgroundResource(R.drawable.bg_select_chart_normal);
        this.owner.allDayButton.setBackgroundResource(R.drawable.bg_select_chart_active);
        this.owner.selectDateChartButton.setBackgroundResource(R.drawable.bg_select_chart_normal);
        // Only this tab's text color is set here; the other tabs keep whatever text color they
        // already had.
        this.owner.allDayButton.setTextColor(this.owner.getResources().getColor(R.color.text_color_1));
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
            // text and help button hidden.
            this.owner.errorWrap.setVisibility(View.VISIBLE);
            this.owner.loadingProgress.setVisibility(View.VISIBLE);
            this.owner.errorText.setVisibility(View.GONE);
            this.owner.helpButton.setVisibility(View.GONE);
            // The date slots are filled with zeros because only mode 3 uses a picked date.
            this.owner.loadStatistics(2, 0, 0, 0);
        } catch (Exception e) {
            // Reached only if starting the load throws here. Help is offered only when the
            // fragment counts no cards.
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
