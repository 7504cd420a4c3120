/*
 * Shows flashcard study statistics as a pie chart and starts first-run database work. onAttach
 * stores the host activity, and onCreateView uses it to get preferences, the helper and the
 * database, wire the tab, date and help listeners, and start the first statistics load.
 * loadStatistics hands mode and date to a StatisticsLoadTask; renderChart then styles the chart
 * and passes the correct, wrong and unanswered counts to populateChart. The selectedYear,
 * selectedMonth and selectedDay fields, the date button and the chart are shared with the
 * date-picker listeners. prepareDatabase copies a bundled database file from assets when it is
 * absent, and the two group-id methods write the same identifier into both the group table and the
 * term table.
 */
package com.teltevan.sanadic.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.utils.Legend;
import com.teltevan.sanadic.R;
import com.teltevan.sanadic.model.FlashcardGroup;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.ChartPalette;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.database.PersianDate;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class FlashcardFragment extends Fragment {
    /**
     * Set in onAttach and read by onCreateView, prepareDatabase and the listeners, so none of them
     * may run before the fragment is attached.
     */
    Activity activity;
    SharedPreferences preferences;
    AppHelper appHelper;
    DictionaryDatabase database;
    private View rootView;
    PieChart chart;

    TextView todayButton;
    TextView allDayButton;
    TextView selectDateChartButton;
    ProgressBar loadingProgress;
    TextView readTermCountText;
    TextView notAnswerCountText;
    TextView wrongCountText;
    TextView correctCountText;
    RelativeLayout resultWrap;
    TextView errorText;
    Button selectDateButton;
    RelativeLayout errorWrap;
    PersianDate persianDate;
    /**
     * The Persian-calendar date currently selected; it starts at today in onCreateView and is
     * overwritten by DateSelectedListener.
     */
    int selectedYear;
    int selectedMonth;
    int selectedDay;
    TextView selectedDateText;
    RelativeLayout chartWrap;
    Button helpButton;
    private Button readTodayButton;
    /**
     * Both of these are set by prepareDatabase and read by copyDatabaseFromAssets, so
     * prepareDatabase must run before any copy.
     */
    private String databaseDir;
    String databaseName;

    /**
     * Returns true when the database file already exists or the copy finishes. It returns false
     * only when copying throws IOException.
     */
    final boolean prepareDatabase() {
        boolean isPrepared = true;
        // The folder is the "databases" sibling of the files directory, because the parent of
        // getFilesDir is the app's own data directory.
        this.databaseDir = new StringBuilder(String.valueOf(this.activity.getFilesDir().getParentFile().getPath())).append("/").append("databases").toString();
        this.databaseName = "flashcarddb.db";
        if (!this.databaseExists(this.databaseDir, this.databaseName)) {
            try {
                this.copyDatabaseFromAssets();
            } catch (IOException e) {
                isPrepared = false;
            }
        }

        return isPrepared;
    }

    /**
     * Streams the asset with the same name into databaseDir in 1024-byte chunks, and creates the
     * folder first if it is missing.
     */
    private void copyDatabaseFromAssets() throws IOException {
        InputStream input = this.activity.getAssets().open(this.databaseName);
        File dbDir = new File(this.databaseDir);
        if (!dbDir.exists()) {
            // Only the final folder level is created; its parent is the data directory that
            // already holds the files directory.
            dbDir.mkdir();
        }

        String dbFilePath = new StringBuilder(String.valueOf(this.databaseDir)).append("/").append(this.databaseName).toString();
        OutputStream output = new FileOutputStream(dbFilePath);
        byte[] buff = new byte[1024];
        try {
            while (true) {
                int length = input.read(buff);
                // read returns -1 at end of stream, which ends the loop; any positive count is
                // written out in full.
                if (length <= 0) {
                    break;
                }

                output.write(buff, 0, length);
            }

            output.flush();
        } catch (IOException e) {
            // A partial copy is removed, so the next open copies the database again.
            new File(dbFilePath).delete();
            // Rethrown so that prepareDatabase catches it and reports false.
            throw e;
        } finally {
            // Both streams are closed on every path, including after a partial file has been
            // deleted.
            output.close();
            input.close();
        }
    }

    // Built-in groups get fixed identifiers, all others get timestamp + group id
    final void assignGroupIds() {
        // Titles are compared ignoring case, and groupTitles[i] pairs with groupIdentifiers[i], so
        // the two arrays must stay in the same order. Each identifier goes to flashcardgroup by
        // _id and to that group's rows in flashcardterms by groupid, so the two tables stay in
        // step.
        for (FlashcardGroup group : this.database.getAllFlashcardGroups()) {
            if (group.getTitle().equalsIgnoreCase(groupTitles[0])) {
                this.database.updateColumn("flashcardgroup", "_id", group.getId(), "identifier", groupIdentifiers[0]);
                this.database.updateColumn("flashcardterms", "groupid", group.getId(), "gidentifier", groupIdentifiers[0]);
            } else if (group.getTitle().equalsIgnoreCase(groupTitles[1])) {
                this.database.updateColumn("flashcardgroup", "_id", group.getId(), "identifier", groupIdentifiers[1]);
                this.database.updateColumn("flashcardterms", "groupid", group.getId(), "gidentifier", groupIdentifiers[1]);
            } else if (group.getTitle().equalsIgnoreCase(groupTitles[2])) {
                this.database.updateColumn("flashcardgroup", "_id", group.getId(), "identifier", groupIdentifiers[2]);
                this.database.updateColumn("flashcardterms", "groupid", group.getId(), "gidentifier", groupIdentifiers[2]);
            } else if (group.getTitle().equalsIgnoreCase(groupTitles[3])) {
                this.database.updateColumn("flashcardgroup", "_id", group.getId(), "identifier", groupIdentifiers[3]);
                this.database.updateColumn("flashcardterms", "groupid", group.getId(), "gidentifier", groupIdentifiers[3]);
            } else {
                // The identifier is the timestamp followed by the group id as text; a timestamp of
                // 1400000000 with id 7 gives "14000000007". The id suffix keeps apart groups
                // stamped in the same call.
                String identifier = new StringBuilder(String.valueOf(this.appHelper.getTimestamp())).append(group.getId()).toString();
                this.database.updateColumn("flashcardgroup", "_id", group.getId(), "identifier", identifier);
                this.database.updateColumn("flashcardterms", "groupid", group.getId(), "gidentifier", identifier);
            }
        }
    }

    /**
     * Unlike assignGroupIds, every group, built-in titles included, gets a timestamp-plus-id
     * identifier, and each group's terms get the same value.
     */
    final void assignMissingGroupIds() {
        ArrayList<FlashcardGroup> groups = this.database.getAllFlashcardGroups();
        if (groups.size() > 0) {
            for (FlashcardGroup group : groups) {
                String identifier = new StringBuilder(String.valueOf(this.appHelper.getTimestamp())).append(group.getId()).toString();
                this.database.updateColumn("flashcardgroup", "_id", group.getId(), "identifier", identifier);
                this.database.updateColumn("flashcardterms", "groupid", group.getId(), "gidentifier", identifier);
            }
        }
    }

    /// CAUTION: SELECTED_DATE HAS YEAR VALUE IN PERSIAN DATE LIKE 1395/3/1...
    protected String[] answerLabels = {"درست", "اشتباه", "بدون پاسخ"};
    /**
     * Holds the year/month/day text written by DateSelectedListener. Until then it keeps this
     * initial prompt, while the button itself shows today's date from onCreateView.
     */
    String selectedDate = "انتخاب تاریخ";

    /**
     * Turns the first quantity values of data into pie entries, each multiplied by range, at x
     * index i. Labels cycle through answerLabels, whose order matches the correct, wrong and
     * unanswered data that renderChart builds. From renderChart, counts {4, 1, 0} become entries
     * 400, 100 and 0, which show as 80%, 20% and 0% with percent values on.
     */
    private void populateChart(int quantity, float range, int[] data, int mode, int year, int month, int day) {
        ArrayList<Entry> entries;
        entries = new ArrayList<Entry>();
        for (int i = 0; i < quantity; i++)
            entries.add(new Entry(data[i] * range, i));

        ArrayList<String> labels = new ArrayList<String>();
        for (int i = 0; i < quantity + 1; i++)
            labels.add(answerLabels[i % answerLabels.length]);
        PieDataSet dataSet;
        // Mode 2 and mode 3 get their own dataset titles, mode 3 with the chosen date. Any other
        // mode falls to the today title.
        if (mode == 2) {
            dataSet = new PieDataSet(entries, "نتایج کلی");
        } else if (mode == 3) {
            String title = "نتایج " + year + "/" + month + "/" + day;
            dataSet = new PieDataSet(entries, title);
        } else {
            dataSet = new PieDataSet(entries, "نتایج امروز");
        }
        dataSet.setSliceSpace(3.f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Colors are applied to slices in palette order, so the first palette color marks the
        // correct slice.
        for (int c : ChartPalette.COLORS)
            colors.add(c);
        dataSet.setColors(colors);
        PieData pieData = new PieData(labels, dataSet);
        this.chart.setData(pieData);
        // Clears any highlight left from the previous data, and invalidate then redraws with the
        // new slices.
        this.chart.highlightValues(null);
        this.chart.invalidate();
    }


    /**
     * The task receives four Integers in the order mode, year, month, day. Here the date values
     * only matter for mode 3, so the first load passes zeros.
     */
    @SuppressLint("NewApi")
	void loadStatistics(int mode, int year, int month, int day) {
        StatisticsLoadTask statisticsLoadTask = new StatisticsLoadTask(this);
        // From Honeycomb on, plain execute runs AsyncTasks one at a time, so the thread pool lets
        // this load run beside InsertFlashcardsTask or UpgradeTask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statisticsLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{Integer.valueOf(mode), Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)});
        } else {
            statisticsLoadTask.execute(new Integer[]{Integer.valueOf(mode), Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)});
        }
    }

    /**
     * Styles the chart, sets a center title by mode and draws the counts stored under the keys
     * "correct", "wrong" and "notanswer". Each key must hold an Integer, because unboxing a
     * missing value throws NullPointerException.
     */
    final void renderChart(HashMap data, int mode, int year, int month, int day) {
        this.chart.setHoleColor(Color.rgb(235, 235, 235));
        this.chart.setHoleRadius(50.0f);
        this.chart.setDescription("");
        this.chart.setDrawYValues(true);
        this.chart.setDrawCenterText(true);
        this.chart.setDrawHoleEnabled(true);
        this.chart.setRotationAngle(0.0f);
        this.chart.setDrawXValues(true);
        this.chart.setRotationEnabled(false);
        // With percent values on, each slice shows its share of the total, so the range factor of
        // 100 passed below does not change the numbers shown.
        this.chart.setUsePercentValues(true);
        this.chart.setTouchEnabled(false);
        // If building the center text throws, a single space is used so the chart still renders.
        try {
            if (mode == 2) {
                this.chart.setCenterText("نمودار نتایج\nکلی");
            } else if (mode == 3) {
                String title = "نمودار تاریخ\n" + year + "/" + month + "/" + day;
                this.chart.setCenterText(title);
            } else {
                this.chart.setCenterText("نمودار نتایج\nامروز");
            }
        } catch (Exception e) {
            this.chart.setCenterText(" ");
        }
        this.chart.setDrawXValues(false);
        this.populateChart(3, 100.0f, new int[]{(Integer) data.get("correct"), (Integer) data.get("wrong"), (Integer) data.get("notanswer")}, mode, year, month, day);
        // The animation starts after populateChart has set the new data, so it plays over the
        // current slices.
        this.chart.animateXY(1500, 1500);

        Legend chartLegend = this.chart.getLegend();
        chartLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        chartLegend.setXEntrySpace(7.f);
        chartLegend.setYEntrySpace(5.f);
    }

    /**
     * Checks only that dbPath/name exists as a file; it neither opens nor validates it.
     */
    private boolean databaseExists(String dbPath, String name) {
        boolean isExist = false;
        try {
            String path = new StringBuilder(String.valueOf(dbPath)).append("/").append(name).toString();
            if (new File(path).exists())
                isExist = true;
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

        return isExist;
    }

    int termCount;
    /**
     * Titles of the four built-in groups. assignGroupIds matches stored titles against them
     * character for character, spacing included, and ignores only letter case.
     */
    String[] groupTitles = new String[]{"504 لغت ضروری", "لغات کتاب  1100", "601 لغت ضروری", "400 لغت تافل"};
    String[] groupIdentifiers = new String[]{"10000001", "10000002", "10000003", "10000004"};

    /**
     * Builds the view, wires all listeners, starts the first statistics load and, on first runs,
     * starts the insert or upgrade task.
     */
    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_flashcard_layout, container, false);

        // The activity field is already set here, because the fragment lifecycle calls onAttach
        // before onCreateView.
        preferences = activity.getSharedPreferences("myPreferences", Context.MODE_PRIVATE);

        appHelper = new AppHelper(activity);
        database = new DictionaryDatabase(activity);
        chart = (PieChart) rootView.findViewById(R.id.chart1);
        loadingProgress = (ProgressBar) rootView.findViewById(R.id.loading_progress);
        readTermCountText = (TextView) rootView.findViewById(R.id.tv_num_read_term);
        notAnswerCountText = (TextView) rootView.findViewById(R.id.tv_num_notanswer);
        wrongCountText = (TextView) rootView.findViewById(R.id.tv_num_wrong);
        correctCountText = (TextView) rootView.findViewById(R.id.tv_num_correct);
        resultWrap = (RelativeLayout) rootView.findViewById(R.id.wrap_result);
        chartWrap = (RelativeLayout) rootView.findViewById(R.id.wrap_chart_result);
        errorWrap = (RelativeLayout) rootView.findViewById(R.id.wrap_show_error);
        errorText = (TextView) rootView.findViewById(R.id.tv_show_error);
        readTodayButton = (Button) rootView.findViewById(R.id.btn_read_today_flashcard);
        selectDateButton = (Button) rootView.findViewById(R.id.btn_show_select_date);
        selectedDateText = (TextView) rootView.findViewById(R.id.tv_show_select_date);
        helpButton = (Button) rootView.findViewById(R.id.btn_go_help_flashcard1);
        // The term count decides whether the help button appears when the first load fails.
        termCount = database.countRows("flashcardterms");
        helpButton.setOnClickListener(new OpenHelpListener(this));
        persianDate = new PersianDate();
        // The selection starts at today's Persian date.
        selectedYear = persianDate.getYear();
        selectedMonth = persianDate.getMonth();
        selectedDay = persianDate.getDay();

        selectDateButton.setText(persianDate.getDateString());
        selectDateButton.setOnClickListener(new ShowDatePickerListener(this));

        todayButton = (TextView) rootView.findViewById(R.id.select_today_chart);
        allDayButton = (TextView) rootView.findViewById(R.id.select_allday_chart);
        selectDateChartButton = (TextView) rootView.findViewById(R.id.select_date_chart);

        todayButton.setOnClickListener(new TodayChartTabListener(this));
        allDayButton.setOnClickListener(new AllDaysChartTabListener(this));
        selectDateChartButton.setOnClickListener(new DateChartTabListener(this));

        // Shows the progress view and hides the error text and help while the mode 1 load starts.
        // If starting the task throws, the error text shows instead, with help only when there are
        // no flashcard terms.
        try {
            errorWrap.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
            helpButton.setVisibility(View.GONE);
            loadStatistics(1, 0, 0, 0);
        } catch (Exception e) {
            errorWrap.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            if (termCount == 0)
                helpButton.setVisibility(View.VISIBLE);
            else
                helpButton.setVisibility(View.GONE);
        }
        readTodayButton.setOnClickListener(new FlashcardStartClickListener(this));

        // Keys that are not set read as true. While isFirstInsertFlashcardDB is true,
        // InsertFlashcardsTask runs and the upgrade check is skipped; otherwise upgradeToVerFour
        // is cleared before UpgradeTask starts, so this branch does not retry a failed upgrade.
        if (preferences.getBoolean("isFirstInsertFlashcardDB", true)) {
            InsertFlashcardsTask insertFlashcardsTask = new InsertFlashcardsTask(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                insertFlashcardsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                insertFlashcardsTask.execute(new Void[0]);
            }
        } else if (preferences.getBoolean("upgradeToVerFour", true)) {
            preferences.edit().putBoolean("upgradeToVerFour", false).commit();
            UpgradeTask upgradeTask = new UpgradeTask(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                upgradeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                upgradeTask.execute(new Void[0]);
            }
        }
        return rootView;
    }


    /**
     * Keeps the host activity for onCreateView, prepareDatabase and the listeners that read
     * fragment.activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
}
