/*
 * Shows a floating dictionary window over other apps through the StandOut library. The window size
 * comes from the screen, and its view is built once in createAndAttachView. Words go to background
 * search tasks, and two callbacks append their results to the shared wordList. The fallback lookup
 * fills the search list and may flash the new dictionary's name. The all-dictionary search fills
 * the meaning list. All views, the preferences, the database and the speech engine are assigned in
 * createAndAttachView, so the other methods rely on it having run, and the speech engine is shut
 * down in onDestroy.
 */
package com.teltevan.sanadic.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.adapter.DictionaryResultAdapter;
import com.teltevan.sanadic.adapter.SearchResultAdapter;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.DictionaryInfo;
import com.teltevan.sanadic.model.DictionaryItem;
import com.teltevan.sanadic.tasks.AllDictionarySearchTask;
import com.teltevan.sanadic.tasks.FallbackSearchTask;
import com.teltevan.sanadic.tasks.FallbackSearchCallback;
import com.teltevan.sanadic.tasks.AllDictionarySearchListener;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.StandOutWindow.StandOutLayoutParams;
import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

public class FloatDicWindow extends StandOutWindow implements AllDictionarySearchListener, FallbackSearchCallback{	
	
	/**
	 * Handles the all-dictionary search. An empty result hides the spinner and shows only the error
	 * text. A non-empty result is appended to wordList, which is not cleared here, so repeated
	 * calls accumulate entries.
	 */
	@Override
	public void onSearchResults(ArrayList result) {
		// Only a non-empty result touches wordList and the meaning views; the empty case leaves
		// the meaning list, word text and button row at whatever visibility they already had.
		if(result.size() > 0){
			loadingProgress.setVisibility(View.GONE);
			for(int i=0;i<result.size();i++){
				// The callback receives a raw ArrayList, so each element is cast here; an element
				// of any other type would throw ClassCastException.
				wordList.add((DictionaryItem) result.get(i));
			}
			meaningAdapter.notifyDataSetChanged();
			meaningList.setVisibility(View.VISIBLE);
			wordSearchText.setVisibility(View.VISIBLE);
			buttonWrap.setVisibility(View.VISIBLE);
		}
		else{
			loadingProgress.setVisibility(View.GONE);
			errorText.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Handles the fallback lookup. The dictionary-name banner appears only when the
	 * dictionary changed and "autoChangeDicAlarm" is true. That preference defaults to false, so
	 * without it no banner is shown.
	 */
	@Override
	public void onSearchResults(ArrayList result, Boolean switched, String newDicName) {
		try{
			if(switched && preferences.getBoolean("autoChangeDicAlarm", false)){
				dicNameText.setText(newDicName);
				Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
				dicNameText.setAnimation(fadeIn);
				dicNameText.setVisibility(View.VISIBLE);
				Log.d("newDicName", newDicName);
				// handler and hideRunnable stay null until the first banner, so a pending hide can
				// only be cancelled from the second banner on; the old handler's pending fade is
				// removed before a new handler replaces the field, so an earlier timer cannot hide
				// this banner early.
				if(shownCount >= 1)
				{
					handler.removeCallbacks(hideRunnable);
	            }
				shownCount++;
				handler = new Handler();
				hideRunnable = new FadeOutHideRunnable(FloatDicWindow.this);
				// The banner fades 2000 ms after its latest display: two switches 1500 ms apart
				// keep it visible until 3500 ms after the first.
				handler.postDelayed(hideRunnable, 2000);
			}
		}
		catch(Exception ex){
			// A failure while showing the banner is only printed, so the results below are still
			// added.
			ex.printStackTrace();
		}
		
		for(int i=0;i<result.size();i++){
			wordList.add((DictionaryItem) result.get(i));
		}
		// This tests the whole accumulated wordList, not this batch, so an empty batch after
		// earlier results still hides the not-found text.
		if(wordList.size() == 0)
			notFoundText.setVisibility(View.VISIBLE);
		else
			notFoundText.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Fills the given spinner with one row per name in itemsNameArr, using spinner_item_layout for
	 * both the closed view and the drop-down rows.
	 */
	void setSpinnerAdapter(Spinner spinner, String[] itemsNameArr){		
		FloatDicArrayAdapter spinnerAdapter = new FloatDicArrayAdapter(this, this, R.layout.spinner_item_layout, R.id.tv_item_spinner, itemsNameArr);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_layout);
		spinner.setAdapter(spinnerAdapter);
	}
	
	RelativeLayout addToFlashcardLayout;
	
	
	private ImageView playSoundButton;
	ImageView favoriteButton;
	private ImageView addToFlashcardButton;
	
	RelativeLayout buttonWrap;
	
	private ImageView addButton;
	private ImageView backToSearchButton;
	private ImageView backToMeaningsButton;
	
	Spinner choiceGroup;
	ListView dicNameList;
	private Button downloadDicButton;
	
	RelativeLayout searchListLayout;
	EditText searchField;
	ListView searchList;
	protected String queryText;
	/**
	 * Shared by both search callbacks, which only append to it; neither of them clears it.
	 */
	protected ArrayList<DictionaryItem> wordList;
	protected SearchResultAdapter adapter;
	
	ListView meaningList;
		
	TextView wordSearchText;
	TextView notFoundText;
	private TextView dicNotExistText;
	
	RelativeLayout showMoreLayout;
	ProgressBar loadingProgress;
	private TextView errorText;
    
    
    TextToSpeech tts;
	
	ImageView clearButton;
	
	SharedPreferences preferences;
	DictionaryDatabase database;
	AppHelper appHelper;
	
	String currentWord;
	/**
	 * Sent as strings with every lookup, so each lookup asks the task for offset 0 and limit 15;
	 * nothing in this class changes them.
	 */
	private String offset = "0";
	private String limit = "15";
	
	
	FallbackSearchTask lookupTask;
	private AllDictionarySearchTask searchTask;
	
	DictionaryResultAdapter meaningAdapter;
	DictionaryInfo currentDic;
	
	boolean searchFieldEmpty = false;
	TextView dicNameText;
	
	/**
	 * Counts the banners shown; it is used only to tell whether handler and hideRunnable have been
	 * set yet.
	 */
	private int shownCount = 0;
	private Handler handler;
	private Runnable hideRunnable;
	ArrayList groups;
	
	boolean notFavorite = true;
	
	@Override
	public String getAppName() {
	    return "SanaDic";
	}
	
	
	/**
	 * An AsyncTask instance can run only once, so every lookup builds a new task. From Honeycomb
	 * on, execute() runs tasks one at a time, so the thread-pool executor lets lookups run in
	 * parallel; word, offset and limit are passed as the task's three parameters.
	 */
	@SuppressLint("NewApi")
	void lookupWord(String word){
		lookupTask = new FallbackSearchTask(FloatDicWindow.this, this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			lookupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[] {word,offset,limit});
		else
			lookupTask.execute(new String[] {word,offset,limit});
	}
	
    // default window flags plus this window's own
    @Override
    public int getFlags(int id) {
        return super.getFlags(id)
        		| StandOutFlags.FLAG_DECORATION_SYSTEM
        		| StandOutFlags.FLAG_BODY_MOVE_ENABLE
        		| StandOutFlags.FLAG_WINDOW_PINCH_RESIZE_ENABLE
        		| StandOutFlags.FLAG_WINDOW_EDGE_LIMITS_ENABLE
                ;
    }

    @Override
    public StandOutLayoutParams getParams(int id, Window window) {
    	// These zeros are only placeholders: the try or the catch sets both values before they are
    	// used.
    	int width = 0;
    	int height = 0;
    	
    	// width holds the shorter screen side, height the longer one
    	try{
	        Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	        DisplayMetrics metrics = new DisplayMetrics();
	        display.getMetrics(metrics);
	        // Comparing the sides makes the size independent of orientation: 1920x1080 landscape
	        // and 1080x1920 portrait both give width 1080 and height 1920.
	        if (metrics.widthPixels>metrics.heightPixels)
	        {
	        	height = metrics.widthPixels;
	        	width = metrics.heightPixels;
	        }
	        else{
	        	width = metrics.widthPixels;
	        	height = metrics.heightPixels;
	        }
    	}
    	catch(Exception ex){
    		// If the display cannot be read, a 200x300 base is used, which yields a 120x150
    		// window.
    		width = 200;
    		height = 300;
    	}
    	
        // The window is three fifths of the short side wide and half of the long side tall:
        // 1080x1920 gives 648x960. Integer division truncates, so a short side of 1079 gives
        // 1079*3/5 = 647.
        return new StandOutLayoutParams(id, width*3/5, height/2, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Builds the window content: inflates the layout into frame, opens preferences, the app helper
     * and the database, caches views and wires the click listeners.
     */
    @Override
	public void createAndAttachView(int id, FrameLayout frame) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true the layout is added to frame and frame itself is returned, so the
		// lookups below search the whole frame.
		View floatView = inflater.inflate(R.layout.float_dic_layout, frame, true);
		
		preferences = getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
		
		appHelper = new AppHelper(FloatDicWindow.this);
		database = new DictionaryDatabase(FloatDicWindow.this);
		
		searchListLayout = (RelativeLayout) floatView.findViewById(R.id.wrap_list_search);
		searchField = (EditText) floatView.findViewById(R.id.search_field);
        searchList = (ListView) floatView.findViewById(R.id.list_search);
        clearButton = (ImageView) floatView.findViewById(R.id.btn_clear_field);
        notFoundText = (TextView) floatView.findViewById(R.id.tv_not_exist_word);
        dicNotExistText = (TextView) floatView.findViewById(R.id.tv_not_exist_dic);
        downloadDicButton = (Button) floatView.findViewById(R.id.btn_download_dic);
        dicNameText = (TextView) floatView.findViewById(R.id.tv_dic_search_name);
        
        
        showMoreLayout = (RelativeLayout) floatView.findViewById(R.id.wrap_show_more_meaning);
        meaningList = (ListView) floatView.findViewById(R.id.list_meaning);
        wordSearchText = (TextView) floatView.findViewById(R.id.tv_word_search);
        errorText = (TextView) floatView.findViewById(R.id.tv_show_error);
        loadingProgress = (ProgressBar) floatView.findViewById(R.id.loading_progress);
        
        buttonWrap = (RelativeLayout) floatView.findViewById(R.id.wrap_btn);
        playSoundButton = (ImageView) floatView.findViewById(R.id.btn_play_sound);
        favoriteButton = (ImageView) floatView.findViewById(R.id.btn_set_favorite);
        addToFlashcardButton = (ImageView) floatView.findViewById(R.id.btn_add_to_flashcard);
        
        addButton = (ImageView) floatView.findViewById(R.id.btn_add);
        choiceGroup = (Spinner) floatView.findViewById(R.id.choice_group);
        dicNameList = (ListView) floatView.findViewById(R.id.listview_dic_name);
        backToSearchButton = (ImageView) floatView.findViewById(R.id.btn_back1);
        addToFlashcardLayout = (RelativeLayout) floatView.findViewById(R.id.wrap_add_to_flashcard);
        backToMeaningsButton = (ImageView) floatView.findViewById(R.id.btn_back2);
        
        
		lookupTask = new FallbackSearchTask(FloatDicWindow.this, this);
		
		// Without a saved "defaultdic" preference, the database is asked for "QuickDictionary.db".
		currentDic = database.getDictionaryByDbName(preferences.getString("defaultdic", "QuickDictionary.db"));
		
		searchList.setOnItemClickListener(new FloatDicItemClickListener(FloatDicWindow.this));
		
		
		// The engine initialises asynchronously, and TtsInitListener is called once it is ready.
		tts = new TextToSpeech(FloatDicWindow.this, new TtsInitListener(FloatDicWindow.this));
		
		playSoundButton.setOnClickListener(new SpeakClickListener(FloatDicWindow.this));
		
		favoriteButton.setOnClickListener(new FavoriteClickListener(FloatDicWindow.this));
		
		addToFlashcardButton.setOnClickListener(new ChooseGroupClickListener(FloatDicWindow.this));
		
		addButton.setOnClickListener(new SaveFlashcardClickListener(FloatDicWindow.this));
		
		backToSearchButton.setOnClickListener(new HideDelayedClickListener(FloatDicWindow.this));
		
		backToMeaningsButton.setOnClickListener(new ShowMainPanelClickListener(FloatDicWindow.this));
		
		// The search text watcher is attached only when a default dictionary has been chosen.
		// Otherwise the search views are hidden, the download prompt is shown, and typing in the
		// field starts no search from here.
		if(preferences.contains("defaultdic")){
			// The paddings are read once, before the watcher changes anything: it gets the right
			// padding tripled (10 px becomes 30 px) and the original value, plus left, top and
			// bottom.
			int paddingRight = (3*searchField.getPaddingRight());
			int paddingTop = searchField.getPaddingTop();
			int paddingBottom = searchField.getPaddingBottom();
			int emptyPaddingRight = searchField.getPaddingRight();
			int paddingLeft = searchField.getPaddingLeft();
			
			searchField.addTextChangedListener(new SearchTextWatcher(FloatDicWindow.this, paddingLeft, paddingTop, paddingRight, paddingBottom, emptyPaddingRight));
		}
		else{			
			clearButton.setVisibility(View.GONE);
			notFoundText.setVisibility(View.GONE);
			searchList.setVisibility(View.GONE);
			
			dicNotExistText.setVisibility(View.VISIBLE);
			downloadDicButton.setVisibility(View.VISIBLE);
			
			downloadDicButton.setOnClickListener(new FloatDicDownloadClickListener(FloatDicWindow.this));
		}
	}

    @SuppressLint("NewApi")
	public void searchWord(String word){
		// Same executor choice as lookupWord, and a fresh task on every call for the same
		// single-run reason. A search still running for an earlier word is cancelled, so its
		// meanings never join this word's list.
		if (searchTask != null)
			searchTask.cancel(false);
		searchTask = new AllDictionarySearchTask(FloatDicWindow.this, this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,word);
		else
			searchTask.execute(word);
	}
    
    @Override
	public String getPersistentNotificationMessage(int id) {
		return "بستن دیکشنری شناور";
	}

	@Override
	public int getAppIcon() {
		return android.R.drawable.ic_menu_close_clear_cancel;
	}


	@Override
	public Intent getPersistentNotificationIntent(int id) {
		// Sending this intent from the persistent notification closes the window with this id.
		return StandOutWindow.getCloseIntent(this, FloatDicWindow.class, id);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The service stops when its window closes; the window's speech engine is released then.
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
	}
	
}
