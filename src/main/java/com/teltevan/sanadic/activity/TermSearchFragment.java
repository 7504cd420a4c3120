/*
 * Shows saved flashcard terms in a paged, searchable list. onCreateView finds the views and calls
 * setupList, which installs the footer, adapter, scroll listener and search watcher and starts the
 * first search. Each search runs a TermSearchTask with the query, offset and page size;
 * onListLoaded appends the page, advances offset and sets hasMore. TermScrollListener and
 * TermSearchWatcher read and write this fragment's package-visible fields directly, so the flags
 * and offset are state they share.
 */
package com.teltevan.sanadic.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.adapter.TermListAdapter;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.FlashcardTerm;
import com.teltevan.sanadic.tasks.TermListCallback;
import com.teltevan.sanadic.tasks.TermSearchTask;

import java.util.ArrayList;

public class TermSearchFragment extends Fragment implements TermListCallback {

    /**
     * Set in onAttach, which runs before onCreateView, so the helpers built there can use it.
     */
    Activity activity;
    ArrayList<FlashcardTerm> terms;
    ListView resultList;
    EditText searchField;
    ImageView clearButton;
    TextView emptyMessage;
    TermListAdapter termAdapter;
    TermSearchTask searchTask;
    String searchQuery = null;
    AppHelper appHelper;
    DictionaryDatabase dictionaryDatabase;
    private SharedPreferences preferences;
    /**
     * Cleared by startSearch and set again by the next scroll event that does not load; together
     * with loadFinished it controls when scrolling may start a load.
     */
    boolean scrollLoadEnabled = true;
    boolean loadFinished = true;
    View footerView;
    /**
     * Number of terms already loaded for the current query; TermSearchWatcher resets it to 0 and
     * onListLoaded advances it, so after two full pages it is 100.
     */
    int offset = 0;
    private int pageSize = 50;
    /**
     * Becomes false when a page returns fewer than pageSize rows, which stops scroll paging until
     * a later load returns a full page.
     */
    boolean hasMore = true;

    private void setupList() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.loadmore, null, false);
        // The footer is added before setAdapter; it serves as the loading row for the first
        // search, and onListLoaded removes it.
        resultList.addFooterView(footerView);
        terms = new ArrayList();
        termAdapter = new TermListAdapter(activity, terms);
        resultList.setAdapter(termAdapter);
        resultList.setOnScrollListener(createScrollListener());
        startSearch(searchQuery);
        int paddingBottom = searchField.getPaddingBottom();
        int paddingTop = searchField.getPaddingTop();
        // The right padding for the clear-button state is three times the original, so a right
        // padding of 8px becomes 24px.
        int clearPaddingRight = searchField.getPaddingRight() * 3;
        int paddingRight = searchField.getPaddingRight();
        int paddingLeft = searchField.getPaddingLeft();
        searchField.addTextChangedListener(new TermSearchWatcher(this, paddingLeft, paddingTop, clearPaddingRight, paddingBottom,
                paddingRight));
    }

    private AbsListView.OnScrollListener createScrollListener() {
        return new TermScrollListener(this);
    }

    /**
     * Opens the add-term dialog layout in edit mode for the term at position. The add button is
     * hidden, and the front and back fields are filled with the term's HTML rendered by
     * Html.fromHtml. SaveTermListener is attached to the edit button and CloseEditDialogListener
     * to the close button.
     */
    void showEditDialog(int position) {
        EditText etFrontValue;
        EditText etBackValue;
        TextView title;
        Button btnAdd;
        Button btnEdit;
        ImageView btnClose;
        final Dialog dialog = new Dialog(activity);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }
        dialog.setContentView(R.layout.add_fterm_dialog_layout);
        etFrontValue = (EditText) dialog.findViewById(R.id.et_fterm_front);
        etBackValue = (EditText) dialog.findViewById(R.id.et_fterm_back);
        title = (TextView) dialog.findViewById(R.id.tv_enter_term);
        btnAdd = (Button) dialog.findViewById(R.id.btn_add);
        btnEdit = (Button) dialog.findViewById(R.id.btn_edit);
        btnAdd.setVisibility(View.GONE);
        btnEdit.setVisibility(View.VISIBLE);
        title.setText("\u062a\u063a\u06cc\u06cc\u0631 \u0645\u0642\u0627\u062f\u06cc\u0631 \u0641\u0644\u0634 \u06a9\u0627\u0631\u062a : ");
        etFrontValue.setText(Html.fromHtml(terms.get(position).getFrontTerm()));
        etBackValue.setText(Html.fromHtml(terms.get(position).getBackTerm()));
        btnEdit.setOnClickListener(new SaveTermListener(this, etFrontValue, etBackValue, position, dialog));
        btnClose = (ImageView) dialog.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new CloseEditDialogListener(this, dialog));
        dialog.show();
    }

    @SuppressLint("NewApi")
    void startSearch(String query) {
        // Both flags are cleared before the task starts, so TermScrollListener cannot start
        // another load while this one runs; onListLoaded sets loadFinished back to true.
        scrollLoadEnabled = false;
        loadFinished = false;
        searchTask = new TermSearchTask(activity, this);
        // From Honeycomb on, the task runs on THREAD_POOL_EXECUTOR rather than the default serial
        // executor; older versions use execute. The task receives the query, offset and pageSize
        // as strings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { query, String.valueOf(offset),
                    String.valueOf(pageSize) });
        else
            searchTask.execute(new String[] { query, String.valueOf(offset), String.valueOf(pageSize) });
    }

    /**
     * Returns true only for an empty or single-space paragraph whose dir is ltr or rtl, quoted or
     * not, compared ignoring case. For example, <P DIR=RTL> </P> gives true, while two spaces or
     * any extra attribute give false.
     */
    boolean isEmptyParagraph(String value) {

        if (value.equalsIgnoreCase("<p dir=\"ltr\"></p>") || value.equalsIgnoreCase("<p dir=ltr></p>")
                || value.equalsIgnoreCase("<p dir=\"ltr\"> </p>") || value.equalsIgnoreCase("<p dir=ltr> </p>")
                || value.equalsIgnoreCase("<p dir=\"rtl\"></p>") || value.equalsIgnoreCase("<p dir=rtl></p>")
                || value.equalsIgnoreCase("<p dir=\"rtl\"> </p>") || value.equalsIgnoreCase("<p dir=rtl> </p>"))
            return true;
        else
            return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flashcard_allterms_layout, container, false);
        appHelper = new AppHelper(activity);
        dictionaryDatabase = new DictionaryDatabase(activity);
        preferences = activity.getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
        searchField = (EditText) rootView.findViewById(R.id.search_field);
        resultList = (ListView) rootView.findViewById(R.id.list_search);
        clearButton = (ImageView) rootView.findViewById(R.id.btn_clear_field);
        emptyMessage = (TextView) rootView.findViewById(R.id.tv_not_exist_word);

        resultList.setOnItemLongClickListener(new TermLongClickListener(this));
        setupList();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onListLoaded(ArrayList result) {
        // Example: with offset 50 and a 20-term result, offset becomes 70 and hasMore becomes
        // false because 20 is less than 50.
        offset += result.size();
        if (result.size() < pageSize) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        for (int i = 0; i < result.size(); i++) {
            // Rows are appended, so pages pile up in terms until TermSearchWatcher installs a
            // fresh list for a new query.
            terms.add(((FlashcardTerm) result.get(i)));
        }
        if (terms.size() == 0) {
            emptyMessage.setVisibility(View.VISIBLE);
        } else {
            emptyMessage.setVisibility(View.GONE);
        }
        termAdapter.notifyDataSetChanged();
        resultList.removeFooterView(footerView);
        // Item clicks are wired only once a load has completed, and a new TermItemClickListener is
        // set after every load.
        resultList.setOnItemClickListener(new TermItemClickListener(this));
        loadFinished = true;
    }
}
