/*
 * Builds the second settings page: radio groups for favorite dictionary scope, pronunciation and
 * translator, check boxes for the floating dictionary and automatic dictionary change with its
 * alarm, and seek bars for word and meaning font size. onCreateView reads "myPreferences" to set
 * each widget's starting state before attaching listeners, so restoring the state writes nothing
 * back. The listeners are separate classes that read the package-private fields here and save
 * straight to prefs. onResume re-reads the check box keys each time the page returns and keeps the
 * alarm off while automatic change is off.
 */
package com.teltevan.sanadic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;

public class SettingsOtherFragment extends Fragment {
    SharedPreferences prefs;
    private DictionaryDatabase dictionaryHelper;
    AppHelper appHelper;
    Activity hostActivity;
    private RadioButton radioFavDicOne;
    private RadioButton radioFavDicTwo;
    CheckedTextView floatDicCheck;
    private RadioButton radioBing;
    private RadioButton radioGoogle;
    /**
     * The alarm box may be checked only while the auto-change box is; both toggle listeners and
     * onResume hold to that rule.
     */
    CheckedTextView autoChangeDicCheck;
    CheckedTextView autoChangeAlarmCheck;
    // پیام عضویت فعال نیست
    private TextView overlayNotActiveText;
    private int numFlashCardRead;
    private RadioButton radioUs;
    private RadioButton radioUk;
    /**
     * Font size limits in sp shared with both seek listeners: seek position p stands for
     * minTextSize + p * wordStep.
     */
    int wordStep = 1;
    int maxTextSize = 40;
    int minTextSize = 10;
    TextView wordSizeLabel;
    TextView meaningSizeLabel;
    private int wordSize;
    private int meaningSize;
    private SeekBar wordSeekBar;
    private SeekBar meaningSeekBar;
    TextView wordView;
    TextView meaningView;

    /**
     * Both bars span (40 - 10) / 1 = 30 steps. The saved sizes default to 16 and 15, which puts
     * the bars at positions 6 and 5. Listeners are attached last so that setProgress here does not
     * save the sizes again.
     */
    private void initSeekBars() {
        wordSeekBar.setMax((maxTextSize - minTextSize) / wordStep);
        meaningSeekBar.setMax((maxTextSize - minTextSize) / wordStep);

        wordSize = prefs.getInt("tvWordSize", 16);
        meaningSize = prefs.getInt("tvMeaningWordSize", 15);

        // A stored size outside 10 to 40 puts the thumb at one end, while the label and the
        // preview still show the stored size.
        wordSeekBar.setProgress((wordSize - minTextSize) / wordStep);
        meaningSeekBar.setProgress((meaningSize - minTextSize) / wordStep);

        wordSizeLabel.setText(String.valueOf(wordSize));
        meaningSizeLabel.setText(String.valueOf(meaningSize));

        wordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (wordSize));
        meaningView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (meaningSize));

        wordSeekBar.setOnSeekBarChangeListener(new WordSizeSeekListener(this));
        meaningSeekBar.setOnSeekBarChangeListener(new MeaningSizeSeekListener(this));
    }

    public static Fragment newInstance(Context context) {
        return new SettingsOtherFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.setting_other_fragment_layout, container, false);
        // ساخت کلاس پایگاه داده برای مدیریت داده ها
        dictionaryHelper = new DictionaryDatabase(hostActivity);
        appHelper = new AppHelper(hostActivity);
        prefs = hostActivity.getSharedPreferences(
                "myPreferences", Context.MODE_PRIVATE);
        numFlashCardRead = prefs.getInt("numFlashCardRead", 20);
        overlayNotActiveText = (TextView) rootView.findViewById(R.id.overlay_not_active1);
        radioFavDicOne = (RadioButton) rootView.findViewById(R.id.radio_button_1);
        radioFavDicTwo = (RadioButton) rootView.findViewById(R.id.radio_button_2);
        radioUs = (RadioButton) rootView.findViewById(R.id.rb_pronunciation_us);
        radioUk = (RadioButton) rootView.findViewById(R.id.rb_pronunciation_uk);
        radioBing = (RadioButton) rootView.findViewById(R.id.rbutton_translator_bing);
        radioGoogle = (RadioButton) rootView.findViewById(R.id.rbutton_translator_google);
        floatDicCheck = (CheckedTextView) rootView.findViewById(R.id.active_floating_dic);
        autoChangeDicCheck = (CheckedTextView) rootView.findViewById(R.id.auto_change_dic);
        autoChangeAlarmCheck = (CheckedTextView) rootView.findViewById(R.id.auto_change_dic_alarm);
        wordSeekBar = (SeekBar) rootView.findViewById(R.id.sb_set_texttitle_size);
        meaningSeekBar = (SeekBar) rootView.findViewById(R.id.sb_set_textmeaning_size);
        wordView = (TextView) rootView.findViewById(R.id.tv_word);
        meaningView = (TextView) rootView.findViewById(R.id.tv_meaning_word);
        wordSizeLabel = (TextView) rootView.findViewById(R.id.sb_set_texttitle_size_tv1);
        meaningSizeLabel = (TextView) rootView.findViewById(R.id.sb_set_textmeaning_size_tv1);

        // initSeekBars needs prefs and all the seek views and labels found above, so it must run
        // after them.
        initSeekBars();

        if (prefs.getBoolean("premium", false)) {
            overlayNotActiveText.setVisibility(View.GONE);
        }
        // Any stored value other than 1 selects all dictionaries.
        if (prefs.getInt("choiceDicFavorite", 1) == 1) {
            radioFavDicOne.setChecked(true);
        } else {
            radioFavDicTwo.setChecked(true);
        }
        // The comparison ignores case, and any other saved value, including the default, selects
        // US.
        if (prefs.getString("getPronunciation", "us")
                .equalsIgnoreCase("uk")) {
            radioUk.setChecked(true);
        } else {
            radioUs.setChecked(true);
        }
        // Choice 1 means Bing, as saved by BingTranslatorListener; the 2 that
        // GoogleTranslatorListener saves, or any other value, selects Google.
        if (prefs.getInt("choiceTranslator", 1) == 1) {
            radioBing.setChecked(true);
        } else {
            radioGoogle.setChecked(true);
        }

        // Buttons are checked before these listeners are set, so restoring the saved state does
        // not fire them.
        radioFavDicOne.setOnCheckedChangeListener(new FavoriteDefaultDicListener(this));
        radioFavDicTwo.setOnCheckedChangeListener(new FavoriteAllDicsListener(this));
        radioUs.setOnCheckedChangeListener(new UsPronunciationListener(this));
        radioUk.setOnCheckedChangeListener(new UkPronunciationListener(this));
        radioBing.setOnCheckedChangeListener(new BingTranslatorListener(this));
        radioGoogle.setOnCheckedChangeListener(new GoogleTranslatorListener(this));
        floatDicCheck.setOnClickListener(new FloatDicToggleListener(this));
        autoChangeDicCheck.setOnClickListener(new AutoChangeDicToggleListener(this));
        autoChangeAlarmCheck.setOnClickListener(new AutoChangeAlarmToggleListener(this));

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored for onCreateView and for listeners such as FloatDicToggleListener that need the
        // activity.
        hostActivity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // در صورتی که نمایش دیکشنری شناور در تنظیمات فعال باشد، تیک دار شدن باکس آن
        if (prefs.getBoolean("activeFloatDic", true)) {
            floatDicCheck.setChecked(true);
        } else {
            floatDicCheck.setChecked(false);
        }
        // در صورتی که تغییر خودکار فعال باشد، تیک دار شدن باکس خودکار
        if (prefs.getBoolean("autoChangeDic", false)) {
            autoChangeDicCheck.setChecked(true);
        } else {
            autoChangeDicCheck.setChecked(false);

            // Turn off the alarm setting as well
            autoChangeAlarmCheck.setChecked(false);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("autoChangeDicAlarm", false);
            editor.commit();
        }

        // در صورتی که گرفتن لغت در زمان مشخص فعال باشد، تیک دار شدن باکس آن
        if (prefs.getBoolean("autoChangeDicAlarm", false)) {
            autoChangeAlarmCheck.setChecked(true);
        } else {
            autoChangeAlarmCheck.setChecked(false);
        }
    }
}
