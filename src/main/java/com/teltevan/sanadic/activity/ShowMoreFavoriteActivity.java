/*
 * Shows a word saved as a favorite, taken from the "wordSelected" extra, with the meaning stored
 * for it in the database and rendered from HTML; no search is run. A TextToSpeech engine is
 * created only when the stored entry's source language is "English". Otherwise the sound button is
 * hidden, and onDestroy releases the engine if one exists. Back and home simply finish the screen,
 * returning to whatever opened it.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.FavoriteWord;

public class ShowMoreFavoriteActivity extends ActionBarActivity
{
  private String word;
  private FavoriteWord favoriteWord;
  TextView wordText;
  private ProgressBar progressBar;
  private TextView meaningText;
  private TextView errorText;
  private ImageView playSoundButton;
  TextToSpeech tts;
  SharedPreferences prefs;
  private DictionaryDatabase databaseHelper;
  private AppHelper appHelper;
  protected boolean ttsReady = true;

  /**
   * Finishes instead of starting another screen, so the previous screen in the back stack
   * reappears.
   */
  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    finish();
    this.appHelper.overridePageTransition(1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.showmore_favorite_activity_layout);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setIcon(R.drawable.ic_launcher_home);
    this.appHelper = new AppHelper(this);
    this.databaseHelper = new DictionaryDatabase(this);
    this.prefs = getSharedPreferences("myPreferences", MODE_PRIVATE);
    this.word = getIntent().getStringExtra("wordSelected");
    // The stored entry supplies both the meaning text and the language check below.
    this.favoriteWord = this.databaseHelper.getFavoriteByWord(this.word);
    this.wordText = ((TextView)findViewById(R.id.tv_word));
    this.meaningText = ((TextView)findViewById(R.id.tv_show_meaning));
    this.errorText = ((TextView)findViewById(R.id.tv_show_error));
    this.progressBar = ((ProgressBar)findViewById(R.id.loading_progress));
    this.playSoundButton = ((ImageView)findViewById(R.id.btn_play_sound));
    this.wordText.setText(this.word);
    this.meaningText.setText(Html.fromHtml(this.favoriteWord.getMeaningWord()));
    if (this.favoriteWord.getFromLanguage().equals("English"))
      this.tts = new TextToSpeech(getApplicationContext(), new FavoriteTtsInitListener(this));
    else
      this.playSoundButton.setVisibility(View.GONE);
    // The listener is set in both branches; when the button is hidden it receives no clicks.
    this.playSoundButton.setOnClickListener(new FavoritePlaySoundClickListener(this));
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
   * Home only finishes, like back. action_setting has an empty case, so control falls out of the
   * switch into the settings code; unlisted ids go to the superclass.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    default:
      return super.onOptionsItemSelected(item);
    case android.R.id.home:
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
    // Speech is stopped and the engine released before the superclass destroy runs (the engine is
    // made only in onCreate, so it must outlive a pause).
    if (this.tts != null)
    {
      this.tts.stop();
      this.tts.shutdown();
    }
    super.onDestroy();
  }
}
