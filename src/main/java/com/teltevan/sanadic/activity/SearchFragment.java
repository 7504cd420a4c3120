/*
 * Runs the dictionary search screen. Creating the view binds the widgets, wires the tool tiles,
 * chooses the focus behaviour from the firstFocus flag and shows or hides the deals button. It
 * then either starts paged searching or shows the download prompt when no "defaultdic" is stored.
 * startSearch launches a FallbackSearchTask with the current offset and pageSize. onSearchResults
 * appends each page to results, advances offset, sets hasMore and marks the search complete.
 * onAttach must run first because every other method relies on activity.
 */
package com.teltevan.sanadic.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.adapter.SearchItemAdapter;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.tasks.FallbackSearchTask;
import com.teltevan.sanadic.tasks.FallbackSearchCallback;

import ir.adad.Adad;

import java.util.ArrayList;

@SuppressWarnings("FieldCanBeLocal")
public class SearchFragment extends Fragment implements FallbackSearchCallback
{
    Activity activity;
    FallbackSearchTask searchTask;
    TextView noWordLabel;
    TextView dicNameLabel;
    EditText searchField;
    ImageView clearFieldButton;
    private Button downloadDicButton;
    Button dealsButton;
    ListView resultList;
    /**
     * Raw list shown by the adapter. onSearchResults only appends to it, so earlier pages stay in
     * the list.
     */
    ArrayList results;
    SearchItemAdapter adapter;
    View footerView;
    SharedPreferences prefs;
    Dialog dialog;
    /**
     * Number of rows received so far. It is sent as the start of the next page and grows by each
     * page's size.
     */
    int offset = 0;
    /**
     * Rows requested per page; any page shorter than this clears hasMore.
     */
    int pageSize = 100;
    /**
     * startSearch sets searchIdle and searchComplete to false; onSearchResults sets only
     * searchComplete back to true.
     */
    boolean searchIdle = true;
    boolean searchComplete = true;
    /**
     * The first search in initSearchView runs with this value, which is null on a new fragment.
     */
    String lastQuery = null;
    protected boolean hasMore = true;
    AppHelper viewHelper;
    RelativeLayout showToolsWrap;
    private RelativeLayout flashcardToolWrap;
    private RelativeLayout favoriteToolWrap;
    private RelativeLayout downloadToolWrap;
    private boolean focusAnimating = false;
    private TextView noDicLabel;

    /**
     * Counts dictionary-name label shows. From the second show on, the earlier pending hide is
     * cancelled before a new one is posted.
     */
    private int labelCount = 0;
    private Handler handler;
    private Runnable hideLabelRunnable;


    private AbsListView.OnScrollListener createScrollListener()
    {
        return new LoadMoreScrollListener(this);
    }

    /**
     * Marks a search as running and starts a new task with this fragment as its callback. The
     * query, offset and pageSize are passed as strings. From Honeycomb on, the thread-pool
     * executor runs the task in parallel rather than in AsyncTask's default serial queue.
     */
    @SuppressLint("NewApi")
    void startSearch(String query)
    {
        searchIdle = false;
        searchComplete = false;
        searchTask = new FallbackSearchTask(activity, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query, String.valueOf(offset), String.valueOf(pageSize));
        else
            searchTask.execute(query, String.valueOf(offset), String.valueOf(pageSize));
    }

    @SuppressWarnings("unchecked")
    private void initSearchView()
    {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is added before setAdapter, which older Android releases require for ListView
        // footers.
        footerView = inflater.inflate(R.layout.loadmore, null, false);
        resultList.addFooterView(footerView);

        results = new ArrayList();
        adapter = new SearchItemAdapter(activity, results);
        resultList.setAdapter(adapter);
        // Show no_dic if download dictionary not exist
        if (prefs.contains("defaultdic"))
        {
            // With a default dictionary stored, the scroll listener and the first search start at
            // once.
            resultList.setOnScrollListener(createScrollListener());
            startSearch(lastQuery);
            int paddingBottom = searchField.getPaddingBottom();
            int paddingTop = searchField.getPaddingTop();
            int paddingRight = searchField.getPaddingRight();
            int paddingLeft = searchField.getPaddingLeft();
            // The widened right padding is three times the normal one, so 12 px gives 36 px. The
            // watcher receives both values along with the other three paddings.
            int clearPaddingRight = searchField.getPaddingRight() * 3;

            searchField.addTextChangedListener(new SearchFragmentTextWatcher(this, paddingLeft, paddingTop, clearPaddingRight, paddingBottom, paddingRight));
        }
        else
        {
            // Without a default dictionary, the footer, the list, the clear button and the no-word
            // label are removed or hidden. The download button then opens the same screen as the
            // download tile.
            resultList.removeFooterView(footerView);
            searchField.setVisibility(View.VISIBLE);
            clearFieldButton.setVisibility(View.GONE);
            noWordLabel.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            downloadDicButton.setVisibility(View.VISIBLE);
            noDicLabel.setVisibility(View.VISIBLE);

            downloadDicButton.setOnClickListener(new DownloadToolClickListener(this));
        }
    }

    /**
     * The deals button shows only when premium, setStar2, onlyPremium3 and star are all false or
     * missing. Any one of them being true hides the button and removes its listener.
     */
    private void showDealsButton()
    {
        if (!prefs.getBoolean("premium", false) && !prefs.getBoolean("setStar2", false) && !prefs.getBoolean("onlyPremium3", false) && !prefs.getBoolean("star", false))
        {
            dealsButton.setVisibility(View.VISIBLE);
            dealsButton.setOnClickListener(new StarPromoClickListener(this));
        }
        else
        {
            dealsButton.setVisibility(View.GONE);
            dealsButton.setOnClickListener(null);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.search_fragment_layout, container, false);
        viewHelper = new AppHelper(activity);
        prefs = activity.getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
        // A true premium flag disables the Adad ads before any view setup.
        if (prefs.getBoolean("premium", false)) Adad.setDisabled(true);
        searchField = (EditText) rootView.findViewById(R.id.search_field);
        resultList = (ListView) rootView.findViewById(R.id.list_search);
        clearFieldButton = (ImageView) rootView.findViewById(R.id.btn_clear_field);
        downloadDicButton = (Button) rootView.findViewById(R.id.btn_download_dic);
        noDicLabel = (TextView) rootView.findViewById(R.id.tv_not_exist_dic);
        dealsButton = (Button) rootView.findViewById(R.id.btn_deals);
        noWordLabel = (TextView) rootView.findViewById(R.id.tv_not_exist_word);
        dicNameLabel = (TextView) rootView.findViewById(R.id.tv_dic_search_name);
        showToolsWrap = (RelativeLayout) rootView.findViewById(R.id.wrap_show_tools);
        flashcardToolWrap = (RelativeLayout) rootView.findViewById(R.id.wrap_flashcard_tool);
        favoriteToolWrap = (RelativeLayout) rootView.findViewById(R.id.wrap_favorite_tool);
        downloadToolWrap = (RelativeLayout) rootView.findViewById(R.id.wrap_download_tool);

        flashcardToolWrap.setOnClickListener(new FlashcardToolClickListener(this));
        favoriteToolWrap.setOnClickListener(new FavoriteToolClickListener(this));
        downloadToolWrap.setOnClickListener(new DownloadToolClickListener(this));
        // On the first start the tools hide when the search field gets focus
        if (prefs.getBoolean("firstFocus", true))
        {
            // commit writes synchronously, so the flag is already false when any later view is
            // created.
            prefs.edit().putBoolean("firstFocus", false).commit();
            searchField.setOnFocusChangeListener(new SearchFocusListener(this));
        }
        else
        {
            // Later views skip the animation and apply its end state directly: top margin 0, tools
            // hidden and no focus listener.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchField.getLayoutParams();
            params.topMargin = 0;
            searchField.setLayoutParams(params);
            showToolsWrap.setVisibility(View.GONE);
            searchField.setOnFocusChangeListener(null);
        }
        // An exception while setting up the deals button is ignored, so the rest of the screen
        // still builds.
        try
        {
            showDealsButton();
        }
        catch (Exception e)
        {
        }

        initSearchView();

        // The float-dictionary notification is shown unless activeFloatDic is stored as false.
        if (prefs.getBoolean("activeFloatDic", true))
        {
            viewHelper.showNotification();
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = activity;
    }


    @Override
    public void onSearchResults(ArrayList items, Boolean switched, String dicName)
    {
        try
        {
            // Only when the task reports a dictionary switch and autoChangeDicAlarm is true does
            // dicName appear, then hide after 2000 ms.
            if (switched && prefs.getBoolean("autoChangeDicAlarm", false))
            {
                dicNameLabel.setText(dicName);
                viewHelper.applyAnimationWithListener(3, dicNameLabel, false);
                dicNameLabel.setVisibility(View.VISIBLE);

                // From the second show on, a hide may still be pending on the previous handler. It
                // is removed before a new Handler posts a fresh 2000 ms hide, so an older timer
                // cannot hide the newer label early.
                if (labelCount >= 1)
                {
                    handler.removeCallbacks(hideLabelRunnable);
                }
                // Increment the label counter
                labelCount++;

                handler = new Handler();
                hideLabelRunnable = new HideViewRunnable(this);
                handler.postDelayed(hideLabelRunnable, 2000);

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        // With pageSize 100, a first page of 100 rows moves offset from 0 to 100 and keeps hasMore
        // true. A next page of 37 moves it to 137 and sets hasMore false.
        offset += items.size();
        if (items.size() < pageSize)
        {
            hasMore = false;
        }
        else
        {
            hasMore = true;
        }

        for (int i = 0; i < items.size(); i++)
        {
            results.add(items.get(i));
        }
        // The empty label depends on the whole list, not on this page, so an empty later page
        // keeps it hidden when earlier rows exist.
        if (results.size() == 0)
        {
            noWordLabel.setVisibility(View.VISIBLE);
        }
        else
        {
            noWordLabel.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
        resultList.removeFooterView(footerView);

        resultList.setOnItemClickListener(new SearchItemClickListener(this));

        searchComplete = true;

    }
}
