/*
 * Shows the meanings of one word, taken from the "wordSelected" extra, as found across all
 * dictionaries. onCreate sets up the views, reads the default dictionary from the "defaultdic"
 * preference and starts AllDictionarySearchTask through lookupWord. onSearchResults later appends
 * each DictionaryItem to dictionaryItems and refreshes the list, or shows the error text when
 * nothing is found. Speech is set up only when the default dictionary translates from English, and
 * tts is released in onDestroy. The favorite icon reflects a database check, and the
 * add-to-flashcard dialog offers the dictionaries that returned results along with the groups
 * loaded in onCreate.
 */
package com.teltevan.sanadic.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.adapter.DictionaryResultAdapter;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.DictionaryInfo;
import com.teltevan.sanadic.model.DictionaryItem;
import com.teltevan.sanadic.model.FlashcardGroup;
import com.teltevan.sanadic.tasks.AllDictionarySearchTask;
import com.teltevan.sanadic.tasks.AllDictionarySearchListener;

import java.util.ArrayList;

public class ShowMoreActivity extends ActionBarActivity
  implements AllDictionarySearchListener
{
  /**
   * The default dictionary: its source language decides whether speech is offered, and its name
   * decides which entry the flashcard dialog pre-checks.
   */
  DictionaryInfo dictionary;
  String word;
  /**
   * Search results appended by onSearchResults; both the meanings list and the flashcard dialog
   * read this list.
   */
  ArrayList<DictionaryItem> dictionaryItems;
  TextView wordText;
  private ListView meaningsList;
  private TextView errorText;
  private ProgressBar progressBar;
  private ImageView playSoundButton;
  private ImageView addToFlashcardButton;
  private DictionaryResultAdapter meaningsAdapter;
  TextToSpeech tts;
  ImageView favoriteButton;
  SharedPreferences prefs;
  DictionaryDatabase databaseHelper;
  AppHelper appHelper;
  /**
   * Holds the favorite state read in onCreate; false when the word is already a favorite.
   */
  boolean notFavorite = true;
  /**
   * Flashcard groups read in onCreate, or null if that read threw.
   */
  ArrayList<FlashcardGroup> groups;
  private RelativeLayout buttonWrap;
  private LinearLayout adContainer;

  /**
   * Uses spinner_item_layout for both the closed spinner and its dropdown rows.
   */
  private void fillSpinner(Spinner spinner, String[] items)
  {
    ArrayAdapter adapter = new StringArrayAdapter(this, this, R.layout.spinner_item_layout, R.id.tv_item_spinner, items);
    adapter.setDropDownViewResource(R.layout.spinner_item_layout);
    spinner.setAdapter(adapter);
  }

  /**
   * Builds the dialog from the current state, so if it opens before results arrive the dictionary
   * list is empty. For example, results from three dictionaries where the second has the default
   * dictionary's name (ignoring case) show three rows with the second one checked.
   */
  final void showAddToFlashcardDialog()
  {
    Dialog dialog = new Dialog(this);
    try
    {
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    catch (Exception e)
    {
      // keep the default dialog look if the window can't be styled
    }
    dialog.setContentView(R.layout.add_to_flashcard_dialog_layout);
    Button addButton = (Button)dialog.findViewById(R.id.btn_add);
    ImageView closeButton = (ImageView)dialog.findViewById(R.id.btn_close);
    Spinner groupSpinner = (Spinner)dialog.findViewById(R.id.choice_group);
    ListView dictionaryList = (ListView)dialog.findViewById(R.id.list_dic);
    String[] dictionaryNames = new String[this.dictionaryItems.size()];
    for (int i = 0; i < this.dictionaryItems.size(); i++)
      dictionaryNames[i] = this.dictionaryItems.get(i).getDictionaryName();
    dictionaryList.setAdapter(new ArrayAdapter(this, R.layout.list_item_multiple_choice_layout, dictionaryNames));
    for (int j = 0; j < this.dictionaryItems.size(); j++)
      if (dictionaryNames[j].equalsIgnoreCase(this.dictionary.getDicName()))
        dictionaryList.setItemChecked(j, true);
    // When groups is null, the size call throws and the catch leaves the spinner without an
    // adapter.
    try
    {
      String[] groupNames = new String[this.groups.size()];
      for (int k = 0; k < this.groups.size(); k++)
      {
        groupNames[k] = this.groups.get(k).getTitle();
        fillSpinner(groupSpinner, groupNames);
      }
    }
    catch (Exception e)
    {
      // groups could not be loaded; leave the spinner empty
    }
    // The add listener gets the list and the spinner so it can read the chosen dictionaries and
    // group when clicked.
    addButton.setOnClickListener(new AddToFlashcardListener(this, dictionaryList, groupSpinner, dialog));
    closeButton.setOnClickListener(new CloseFlashcardDialogListener(this, dialog));
    dialog.show();
  }

  /**
   * Receives the task's results and hides the progress bar in both cases. A non-empty list is
   * appended to dictionaryItems and the meanings list is shown; an empty one shows the error text
   * instead. Each element is cast to DictionaryItem, so an element of any other type throws.
   */
  @Override
  public void onSearchResults(ArrayList results)
  {
    if (results.size() > 0)
    {
      this.progressBar.setVisibility(View.GONE);
      for (int i = 0; i < results.size(); i++)
        this.dictionaryItems.add((DictionaryItem)results.get(i));
      this.meaningsAdapter.notifyDataSetChanged();
      this.meaningsList.setVisibility(View.VISIBLE);
      return;
    }
    this.progressBar.setVisibility(View.GONE);
    this.errorText.setVisibility(View.VISIBLE);
  }

  /**
   * On Honeycomb and later, the search runs on the parallel pool executor rather than the default
   * serial one; the query is its only argument.
   */
  @SuppressLint({"NewApi"})
  public void lookupWord(String query)
  {
    AllDictionarySearchTask searchTask = new AllDictionarySearchTask(this, this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
    {
      searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);
      return;
    }
    searchTask.execute(query);
  }

  /**
   * After the default back handling, opens DictionaryActivity with CLEAR_TOP so an existing
   * instance is brought forward.
   */
  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    Intent intent = new Intent(this, DictionaryActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
    this.appHelper.overridePageTransition(1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.showmore_activity_layout);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setIcon(R.drawable.ic_launcher_home);
    this.appHelper = new AppHelper(this);
    this.databaseHelper = new DictionaryDatabase(this);
    this.prefs = getSharedPreferences("myPreferences", MODE_PRIVATE);
    this.buttonWrap = ((RelativeLayout)findViewById(R.id.wrap_btn));
    this.adContainer = ((LinearLayout)findViewById(R.id.wrap_ad));
    if (this.prefs.getBoolean("premium", false))
    {
      // For premium users the ad area is hidden. ALIGN_PARENT_BOTTOM moves the button bar
      // moves down into the freed space.
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.buttonWrap.getLayoutParams();
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      this.buttonWrap.setLayoutParams(layoutParams);
      this.adContainer.setVisibility(View.GONE);
    }
    // Falls back to "QuickDictionary.db" when no default dictionary has been saved.
    this.dictionary = this.databaseHelper.getDictionaryByDbName(this.prefs.getString("defaultdic", "QuickDictionary.db"));
    this.wordText = ((TextView)findViewById(R.id.tv_word));
    this.meaningsList = ((ListView)findViewById(R.id.list_meaning));
    this.errorText = ((TextView)findViewById(R.id.tv_show_error));
    this.progressBar = ((ProgressBar)findViewById(R.id.loading_progress));
    this.playSoundButton = ((ImageView)findViewById(R.id.btn_play_sound));
    this.favoriteButton = ((ImageView)findViewById(R.id.btn_set_favorite));
    this.addToFlashcardButton = ((ImageView)findViewById(R.id.btn_add_to_flashcard));
    this.word = getIntent().getStringExtra("wordSelected");
    this.wordText.setText(this.word);
    // Only dictionaries translating from English get speech; otherwise the sound button is hidden
    // and tts stays null.
    if (this.dictionary.getFromLanguage().equals("English"))
    {
      this.tts = new TextToSpeech(getApplicationContext(), new WordTtsInitListener(this));
      this.playSoundButton.setOnClickListener(new WordSpeakClickListener(this));
    }
    else
    {
      this.playSoundButton.setVisibility(View.GONE);
      this.playSoundButton.setOnClickListener(null);
    }
    this.dictionaryItems = new ArrayList();
    // A failed group read is kept as null rather than stopping the screen;
    // showAddToFlashcardDialog catches the resulting error.
    try
    {
      this.groups = this.databaseHelper.getAllFlashcardGroups();
    }
    catch (Exception e)
    {
      this.groups = null;
    }
    this.meaningsAdapter = new DictionaryResultAdapter(this, this.dictionaryItems);
    this.meaningsList.setAdapter(this.meaningsAdapter);
    // The search runs in the background, and its results reach the adapter later through
    // onSearchResults.
    lookupWord(this.word);
    // The icon and notFavorite are set together from one database check, so they always agree when
    // the screen opens.
    if (this.databaseHelper.favoriteExists(this.word))
    {
      this.favoriteButton.setImageResource(R.drawable.favorite_big_icon_select);
      this.notFavorite = false;
    }
    else
    {
      this.favoriteButton.setImageResource(R.drawable.favorite_big_icon_normal);
      this.notFavorite = true;
    }
    this.favoriteButton.setOnClickListener(new WordFavoriteClickListener(this));
    this.addToFlashcardButton.setOnClickListener(new CreateGroupClickListener(this));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.dictionary, menu);
    menu.findItem(R.id.action_flashcardhelp).setVisible(false);
    menu.findItem(R.id.action_flashcard).setVisible(false);
    if (this.prefs.getBoolean("premium", false))
      menu.findItem(R.id.action_buy).setVisible(false);
    return true;
  }

  /**
   * Home returns to DictionaryActivity the same way back does. action_setting has an empty case,
   * so control falls out of the switch into the settings code; unlisted ids go to the superclass.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    default:
      return super.onOptionsItemSelected(item);
    case android.R.id.home:
      Intent homeIntent = new Intent(this, DictionaryActivity.class);
      homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(homeIntent);
      finish();
      this.appHelper.overridePageTransition(1);
      return true;
    case R.id.action_download:
      startActivity(new Intent(this, DownloadListDicActivity.class));
      this.appHelper.overridePageTransition(1);
      return true;
    case R.id.action_buy:
      startActivity(new Intent(this, BuyActivity.class));
      this.appHelper.overridePageTransition(1);
      return true;
    case R.id.action_setting:
    }
    Intent settingIntent = new Intent(this, SettingActivity.class);
    startActivity(settingIntent);
    this.appHelper.overridePageTransition(1);
    return true;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // tts is null for non-English dictionaries. Otherwise the engine is stopped and released
    // when the screen closes.
    if (this.tts != null)
    {
      this.tts.stop();
      this.tts.shutdown();
    }
  }
}
