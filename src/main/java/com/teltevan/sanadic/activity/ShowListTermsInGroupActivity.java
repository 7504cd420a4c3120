/*
 * Lists the flashcard terms of one group, chosen by the "gId" intent extra, and loads them page by
 * page in a background task. onCreate builds the list with a load-more footer and calls loadTerms.
 * loadTerms passes the group id, offset and page size to GroupTermsLoadTask, which reports back
 * through onItemsLoaded; that method appends the page, advances offset and sets hasMore. The
 * fields offset, hasMore, isLoaded and scrollLoadEnabled are the state these calls share with the
 * scroll listener. Separate listener classes handle item clicks, the add/edit dialog built by
 * showEditTermDialog and the read-flashcard button, while menu and back navigation return to
 * FlashcardActivity with tab index 1.
 */
package com.teltevan.sanadic.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.teltevan.sanadic.model.FlashcardGroup;
import com.teltevan.sanadic.model.FlashcardTerm;
import com.teltevan.sanadic.tasks.GroupTermsLoadTask;
import com.teltevan.sanadic.tasks.GroupTermsListener;

import java.util.ArrayList;

public class ShowListTermsInGroupActivity extends ActionBarActivity
  implements GroupTermsListener
{
  /**
   * Number of terms requested per load; onItemsLoaded also compares each page's size against it to
   * decide hasMore.
   */
  private int pageSize = 50;
  /**
   * Count of terms loaded so far, sent as the start position of the next load; it only grows, by
   * the size of each page received.
   */
  int offset = 0;
  private Button addTermButton;
  TermListAdapter termsAdapter;
  ArrayList<FlashcardTerm> terms;
  /**
   * False from the start of loadTerms until onItemsLoaded finishes, so it marks a load in flight.
   */
  boolean isLoaded;
  boolean scrollLoadEnabled;
  /**
   * True when the last page was full, so more terms may follow; false after a short page.
   */
  boolean hasMore;
  ListView termsList;
  TextView emptyText;
  Button readFlashcardButton;
  String groupId;
  FlashcardGroup group;
  DictionaryDatabase databaseHelper;
  /**
   * Footer view inflated in onCreate and attached to the list; onItemsLoaded removes it once a
   * page arrives.
   */
  View loadMoreFooter;
  private SharedPreferences prefs;
  AppHelper appHelper;

  /**
   * Shows the term dialog. With isEdit true, both fields are filled from terms at position, so
   * position must then be a valid index; with false, the fields stay empty and button visibility
   * stays as the layout defines it. isEdit is unboxed, so a null value throws. The save and add
   * listeners are both attached in either mode, and each receives the same dialog.
   */
  void showEditTermDialog(Boolean isEdit, int position)
  {
    Dialog dialog = new Dialog(this);
    try
    {
      // No title and a transparent window, so only the layout's own
      // background shows.
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    catch (Exception e)
    {
      // keep the default dialog look if the window can't be styled
    }
    dialog.setContentView(R.layout.add_fterm_dialog_layout);
    EditText frontText = (EditText)dialog.findViewById(R.id.et_fterm_front);
    EditText backText = (EditText)dialog.findViewById(R.id.et_fterm_back);
    TextView titleText = (TextView)dialog.findViewById(R.id.tv_enter_term);
    Button addButton = (Button)dialog.findViewById(R.id.btn_add);
    Button editButton = (Button)dialog.findViewById(R.id.btn_edit);
    if (isEdit.booleanValue())
    {
      // Edit mode shows only the edit button.
      addButton.setVisibility(View.GONE);
      editButton.setVisibility(View.VISIBLE);
      titleText.setText("\u062a\u063a\u06cc\u06cc\u0631 \u0645\u0642\u0627\u062f\u06cc\u0631 \u0641\u0644\u0634 \u06a9\u0627\u0631\u062a : ");
      // Stored terms are HTML; fromHtml turns them into styled text so the editor shows the
      // formatting rather than the tags.
      Spanned frontSpanned = Html.fromHtml(this.terms.get(position).getFrontTerm());
      Spanned backSpanned = Html.fromHtml(this.terms.get(position).getBackTerm());
      frontText.setText(frontSpanned);
      backText.setText(backSpanned);
    }
    editButton.setOnClickListener(new SaveEditedTermListener(this, frontText, backText, position, dialog));
    addButton.setOnClickListener(new AddTermListener(this, frontText, backText, dialog));
    ((ImageView)dialog.findViewById(R.id.btn_close)).setOnClickListener(new CloseTermDialogListener(this, dialog));
    dialog.show();
  }

  /**
   * True only for an exact, case-insensitive match with one of eight strings: a p element with dir
   * ltr or rtl, quoted or unquoted, holding nothing or a single space. Two spaces, any other
   * attribute or any text give false, and a null argument throws.
   */
  boolean isEmptyParagraph(String html)
  {
    return (html.equalsIgnoreCase("<p dir=\"ltr\"></p>")) || (html.equalsIgnoreCase("<p dir=ltr></p>")) || (html.equalsIgnoreCase("<p dir=\"ltr\"> </p>")) || (html.equalsIgnoreCase("<p dir=ltr> </p>")) || (html.equalsIgnoreCase("<p dir=\"rtl\"></p>")) || (html.equalsIgnoreCase("<p dir=rtl></p>")) || (html.equalsIgnoreCase("<p dir=\"rtl\"> </p>")) || (html.equalsIgnoreCase("<p dir=rtl> </p>"));
  }

  /**
   * Starts a background load of the next page, clearing both flags before the task starts. The
   * three string arguments are group id, offset and page size; for example, offset 50 and pageSize
   * 50 ask for at most 50 terms from position 50 onward. On Honeycomb and later, executeOnExecutor
   * with THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks instead of on the
   * default serial executor; older versions only offer execute.
   */
  @SuppressLint({"NewApi"})
  final void loadTerms()
  {
    this.scrollLoadEnabled = false;
    this.isLoaded = false;
    GroupTermsLoadTask loadTask = new GroupTermsLoadTask(this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
    {
      String[] executorArgs = new String[3];
      executorArgs[0] = this.groupId;
      executorArgs[1] = String.valueOf(this.offset);
      executorArgs[2] = String.valueOf(this.pageSize);
      loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, executorArgs);
      return;
    }
    String[] args = new String[3];
    args[0] = this.groupId;
    args[1] = String.valueOf(this.offset);
    args[2] = String.valueOf(this.pageSize);
    loadTask.execute(args);
  }

  private AbsListView.OnScrollListener createScrollListener()
  {
    return new GroupTermsScrollListener(this);
  }

  /**
   * Callback for a finished load. With pageSize 50 and offset 0, a page of 50 gives offset 50 and
   * hasMore true; a following page of 12 gives offset 62 and hasMore false. If the list is still
   * empty after appending, the read button is hidden and the empty text is shown. The footer is
   * removed and isLoaded is set last.
   */
  @Override
  public void onItemsLoaded(ArrayList items)
  {
    this.offset = (items.size() + this.offset);
    if (items.size() < this.pageSize)
      this.hasMore = false;
    else
      this.hasMore = true;
    this.terms.addAll(items);
    if ((this.terms != null) && (this.terms.size() > 0))
    {
      this.emptyText.setVisibility(View.GONE);
      this.termsAdapter.notifyDataSetChanged();
    }
    else
    {
      this.readFlashcardButton.setVisibility(View.GONE);
      this.emptyText.setVisibility(View.VISIBLE);
    }
    this.termsList.removeFooterView(this.loadMoreFooter);
    this.isLoaded = true;
  }

  /**
   * After the default back handling, opens FlashcardActivity with tab index 1; CLEAR_TOP brings an
   * existing instance forward and closes the screens stacked above it.
   */
  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    Intent intent = new Intent(this, FlashcardActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("tabnum", 1);
    startActivity(intent);
    finish();
    this.appHelper.overridePageTransition(1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.show_list_group_terms_layout);
    this.databaseHelper = new DictionaryDatabase(this);
    this.appHelper = new AppHelper(this);
    // The same file and keys are read by the other screens.
    this.prefs = getSharedPreferences("myPreferences", MODE_PRIVATE);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setIcon(R.drawable.ic_launcher_home);
    // groupId must be set before the group lookup here and before loadTerms, which sends it to the
    // task.
    this.groupId = getIntent().getStringExtra("gId");
    this.group = this.databaseHelper.getFlashcardGroupById(this.groupId);
    this.termsList = ((ListView)findViewById(R.id.list_group_terms));
    this.addTermButton = ((Button)findViewById(R.id.btn_add_term));
    this.emptyText = ((TextView)findViewById(R.id.tv_show_error));
    this.readFlashcardButton = ((Button)findViewById(R.id.btn_read_flashcard));
    this.readFlashcardButton.setOnClickListener(new ReadGroupClickListener(this));
    this.termsList.setOnItemClickListener(new GroupTermClickListener(this));
    this.termsList.setOnItemLongClickListener(new GroupTermLongClickListener(this));
    this.addTermButton.setOnClickListener(new ShowAddTermDialogListener(this));
    this.loadMoreFooter = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loadmore, null, false);
    // The footer is added before setAdapter because older ListView versions do not accept a footer
    // once an adapter is set.
    this.termsList.addFooterView(this.loadMoreFooter);
    this.terms = new ArrayList();
    this.termsAdapter = new TermListAdapter(this, this.terms);
    this.termsList.setAdapter(this.termsAdapter);
    this.termsList.setOnScrollListener(createScrollListener());
    // Loads the first page, starting at offset 0.
    loadTerms();
  }

  /**
   * Inflates the shared dictionary menu and hides the two flashcard entries; the buy entry is also
   * hidden when the "premium" preference is true.
   */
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
   * Home repeats the back navigation to the flashcard screen. action_setting has an empty case, so
   * control leaves the switch and reaches the settings code after it; any id not listed goes to
   * the superclass.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    default:
      return super.onOptionsItemSelected(item);
    case android.R.id.home:
      Intent homeIntent = new Intent(this, FlashcardActivity.class);
      homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      homeIntent.putExtra("tabnum", 1);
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
}
