/*
 * Shows one flashcard page built from fragment arguments: term id, count, front and back HTML,
 * read state and group identifier. onCreateView builds the views, starts a TextToSpeech engine and
 * uses the id to choose a normal card, the start page or the end page. The listener and runnable
 * classes in this package read and write its package-private fields directly (views, database,
 * appHelper, frontShown, speechText, wordId), so these fields are the shared state of one card.
 * onAttach must run before onCreateView because it sets activity and host, and onDestroyView shuts
 * the speech engine down.
 */
package com.teltevan.sanadic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.tasks.FlashcardReadListener;

public class ReadTermFragment extends Fragment
{

    DictionaryDatabase database;
    AppHelper appHelper;
    Activity activity;
    RelativeLayout wrapContentTerm;
    private ImageView showAnswerView;
    TextView frontTermView;
    TextView backTermView;
    Button wrongButton;
    Button correctButton;
    TextToSpeech tts;
    private ImageView playSoundButton;
    SharedPreferences prefs;
    private View rootView;
    /**
     * Group identifiers for which the play-sound button is shown; onCreateView compares against
     * exactly these four entries by index.
     */
    String[] premiumIdentifiers = {"10000001", "10000002", "10000003", "10000004"};
    /**
     * The attached activity, cast in onAttach; the start and end pages report to it.
     */
    FlashcardReadListener host;
    String frontTerm;
    String backTerm;
    private String readState;
    private int frontTermSize;
    private int backTermSize;
    /**
     * True while the front side is visible. ShowAnswerListener reads it to pick which side to
     * reveal and flips it on each tap.
     */
    boolean frontShown = true;
    /**
     * Plain text of the side being shown, with HTML removed. PlaySoundListener speaks it and
     * ShowAnswerListener replaces it on each flip.
     */
    String speechText;
    /**
     * Term id taken from the arguments. The values 888888888 and 999999999 turn this page into the
     * start page or the end page instead of a card.
     */
    String wordId;
    private int wordCount;
    private String groupIdentifier;

    /**
     * Inflates the start stub and shows wordCount minus two as the number to read, so a count of
     * 12 shows 10. The start button is wired to StartReadClickListener. A ViewStub can inflate
     * only once, and this is called at most once per created view.
     */
    private void showStartFlashcardButton()
    {
        View startView = ((ViewStub) rootView.findViewById(R.id.start_flash_import)).inflate();

        TextView tvNumberReadFlashcard = (TextView) startView.findViewById(R.id.number_read_flashcard);
        Button btnStartReadFlashcard = (Button) startView.findViewById(R.id.btn_start_read_flashcard);

        int tempWordCount = wordCount - 2;
        tvNumberReadFlashcard.setText(String.valueOf(tempWordCount));
        btnStartReadFlashcard.setOnClickListener(new StartReadClickListener(this));
    }

    /**
     * Inflates the end stub and wires its button to EndReadClickListener, which leaves the reading
     * run.
     */
    private void showEndFlashcardButton()
    {
        View endView = ((ViewStub) rootView.findViewById(R.id.end_flash_import)).inflate();

        Button btnEndFlashcard = (Button) endView.findViewById(R.id.btn_end_read_flashcard);

        btnEndFlashcard.setOnClickListener(new EndReadClickListener(this));
    }

    private View.OnClickListener createWrongAnswerListener()
    {
        return new WrongAnswerListener(this);
    }

    private View.OnClickListener createCorrectAnswerListener()
    {
        return new CorrectAnswerListener(this);
    }

    private View.OnClickListener createShowAnswerListener()
    {
        return new ShowAnswerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_read_term, container, false);
        appHelper = new AppHelper(getActivity());
        database = new DictionaryDatabase(getActivity());

        // Uses the activity stored by onAttach, so the fragment must already be attached here.
        prefs = activity.getSharedPreferences("myPreferences", Context.MODE_PRIVATE);

        // Sizes are applied below as sp and default to 20 when the keys are missing.
        frontTermSize = prefs.getInt("tvFrontTermSize", 20);
        backTermSize = prefs.getInt("tvBackTermSize", 20);

        // The arguments bundle must be set and hold "_id"; both are dereferenced without checks.
        Bundle args = this.getArguments();
        wordCount = args.getInt("count");
        wordId = args.getString("_id");
        frontTerm = args.getString("frontterm");
        backTerm = args.getString("backterm");
        readState = args.getString("readState");
        groupIdentifier = args.getString("gidentifier");

        // TextToSpeech Section
        tts = new TextToSpeech(activity.getApplicationContext(), new SpeechInitListener(this));
        playSoundButton = (ImageView) rootView.findViewById(R.id.btn_play_sound);
        // The front side is the one spoken first. fromHtml(...).toString() strips markup so only
        // the visible text is read.
        speechText = Html.fromHtml(frontTerm).toString();
        playSoundButton.setOnClickListener(new PlaySoundListener(this));
        // The play button is only shown for the listed groups
        try
        {
            // The play button is visible only for a non-empty group identifier that matches one of
            // the four entries, ignoring case. An empty identifier or any other value hides it. If
            // something throws, the button keeps the visibility set in the layout.
            if (!appHelper.isNullOrEmpty(groupIdentifier))
            {
                if (groupIdentifier.equalsIgnoreCase(premiumIdentifiers[0]) || groupIdentifier.equalsIgnoreCase(premiumIdentifiers[1]) || groupIdentifier.equalsIgnoreCase(premiumIdentifiers[2]) || groupIdentifier.equalsIgnoreCase(premiumIdentifiers[3]))
                    playSoundButton.setVisibility(View.VISIBLE);
                else playSoundButton.setVisibility(View.GONE);
            }
            else playSoundButton.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
        }

        wrapContentTerm = (RelativeLayout) rootView.findViewById(R.id.wrap_content_term);
        showAnswerView = (ImageView) rootView.findViewById(R.id.btn_show_answer);
        frontTermView = (TextView) rootView.findViewById(R.id.tv_front_term);
        backTermView = (TextView) rootView.findViewById(R.id.tv_back_term);
        // Show start flashcard button before start reading
        if (wordId.equalsIgnoreCase("888888888"))
        {
            // Start page: the card area and the show-answer button are hidden and the start panel
            // is inflated. The rest of the method still runs, so the term texts and answer buttons
            // are set up anyway.
            wrapContentTerm.setVisibility(View.GONE);
            showAnswerView.setVisibility(View.GONE);
            showStartFlashcardButton();
        }
        else if (wordId.equalsIgnoreCase("999999999"))
        {
            // End page: the same views are hidden, and the end panel is inflated in place of the
            // start panel.
            wrapContentTerm.setVisibility(View.GONE);
            showAnswerView.setVisibility(View.GONE);
            showEndFlashcardButton();
        }
        wrongButton = (Button) rootView.findViewById(R.id.tick_wrong_answer);
        correctButton = (Button) rootView.findViewById(R.id.tick_correct_answer);

        frontTermView.setTextSize(TypedValue.COMPLEX_UNIT_SP, frontTermSize);
        backTermView.setTextSize(TypedValue.COMPLEX_UNIT_SP, backTermSize);

        // Lets long terms scroll inside their TextViews instead of being cut off.
        frontTermView.setMovementMethod(new ScrollingMovementMethod());
        backTermView.setMovementMethod(new ScrollingMovementMethod());

        frontTermView.setText(Html.fromHtml(frontTerm));
        backTermView.setText(Html.fromHtml(backTerm));
        // Check this session's answer (nowRead) for set correct mark and wrong mark
        int nowRead = database.getTermByIdChecked(wordId).getNowRead();

        // A nowRead of 1 restores the correct mark as active and the wrong one dimmed, and 2 does
        // the reverse. Any other value hides both marks until ShowBackRunnable shows them with the
        // back side.
        if (nowRead == 1)
        {
            correctButton.setVisibility(View.VISIBLE);
            wrongButton.setVisibility(View.VISIBLE);
            appHelper.setBackgroundKeepPadding(wrongButton, R.drawable.bg_btn_answer_inactive);
            appHelper.setBackgroundKeepPadding(correctButton, R.drawable.bg_btn_correct);
        }
        else if (nowRead == 2)
        {
            correctButton.setVisibility(View.VISIBLE);
            wrongButton.setVisibility(View.VISIBLE);
            appHelper.setBackgroundKeepPadding(wrongButton, R.drawable.bg_btn_wrong);
            appHelper.setBackgroundKeepPadding(correctButton, R.drawable.bg_btn_answer_inactive);
        }
        else
        {
            correctButton.setVisibility(View.GONE);
            wrongButton.setVisibility(View.GONE);
        }

        // Each listener keeps this fragment and reads its fields at click time, so it always sees
        // the current state of the card.
        showAnswerView.setOnClickListener(createShowAnswerListener());

        correctButton.setOnClickListener(createCorrectAnswerListener());

        wrongButton.setOnClickListener(createWrongAnswerListener());

        return rootView;
    }

    @Override
    public void onAttach(Activity activity)
    {
        // Runs before onCreateView. The cast makes any host activity that does not implement
        // FlashcardReadListener fail here with a ClassCastException.
        super.onAttach(activity);
        this.activity = activity;
        host = (FlashcardReadListener) activity;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // TextToSpeech Release, with the view that onCreateView made it for.
        if (tts != null)
        {
            // stop ends speech in progress before shutdown releases the engine. A new engine is
            // created on the next onCreateView.
            tts.stop();
            tts.shutdown();
        }
    }
}
