/*
 * Copies the bundled flashcards into the app database in the background while a non-cancelable
 * dialog shows percent progress. onPreExecute builds the dialog and doInBackground runs
 * loadFlashcards. Progress values reach updateProgress, and the Boolean result reaches
 * showInsertResult, which either marks the import done and restarts the flashcard screen or
 * reports an error and closes it. The raw AsyncTask overrides only cast their arguments and
 * delegate to these typed methods.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.DictionaryDbHelper;
import com.teltevan.sanadic.model.FlashcardGroup;
import com.teltevan.sanadic.model.FlashcardTerm;

import java.util.ArrayList;

public class InsertFlashcardsTask extends AsyncTask {
    /**
     * Created in onPreExecute, which AsyncTask runs before any progress or result callback, so
     * updateProgress and showInsertResult can rely on them.
     */
    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView percentText;
    final FlashcardFragment owner;

    public InsertFlashcardsTask(FlashcardFragment fragment) {
        this.owner = fragment;
    }

    protected Boolean loadFlashcards(Void... voids) {
        int count = 1;
        // Nothing is inserted unless the fragment's database is ready. A false here fails the task
        // without touching the upgrade flag.
        if (this.owner.prepareDatabase()) {
            // The flag defaults to true, so the group-id pass runs once on first use. If the pass
            // throws, the flag stays true and the pass is tried again on the next run.
            if (this.owner.preferences.getBoolean("upgradeToVerFour", true)) {
                try {
                    this.owner.assignMissingGroupIds();
                    this.owner.preferences.edit().putBoolean("upgradeToVerFour", false).commit();
                } catch (Exception ignored) {
                }
            }
            try {
                // Group i is filled from source group i + 1 and uses groupTitles[i] and
                // groupIdentifiers[i], so both arrays need at least four entries.
                for (int i = 0; i < 4; i++) {
                    // Each group is inserted first so its new row id can be stamped on every card
                    // copied into it.
                    FlashcardGroup group = new FlashcardGroup(null, this.owner.groupTitles[i], "0", this.owner.groupIdentifiers[i]);
                    long groupId = this.owner.database.addFlashcardGroup(group);

                    // A new source helper is opened for each of the four groups.
                    DictionaryDbHelper cardSource = new DictionaryDbHelper(this.owner.activity, this.owner.databaseName);
                    ArrayList<FlashcardTerm> flashcards = cardSource.getFlashcardsInGroup(String.valueOf(i + 1));
                    for (FlashcardTerm term : flashcards) {
                        term.setGroupId(String.valueOf(groupId));
                        term.setGroupIdentifier(this.owner.groupIdentifiers[i]);
                        this.owner.database.addFlashcardTerm(term);
                        // progress in percent of the 2455 bundled cards
                        publishProgress(new Integer[]{count * 100 / 2455});
                        // count starts at 1 and grows after each publish. The first card reports 0
                        // (100 / 2455 rounds down), the 1228th reports 50, and the 2455th reports
                        // 100.
                        count = count + 1;
                    }
                }
                return true;
            } catch (Exception e) {
                // Any failure while copying ends the task as failed. This method leaves in place
                // the groups and cards added before the failure.
                return false;
            }
        }
        return false;
    }

    protected void showInsertResult(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            // The first-import flag is cleared only here, on success.
            this.owner.preferences.edit().putBoolean("isFirstInsertFlashcardDB", false).commit();
            Toast.makeText(this.owner.activity, "فلش کارت ها با موفقیت به دیتابیس اضافه شد", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this.owner.activity, FlashcardActivity.class);
            // Starts a fresh flashcard screen and finishes the current activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.owner.startActivity(intent);
            this.owner.activity.finish();
            this.owner.appHelper.overridePageTransition(1);
        } else {
            Toast.makeText(this.owner.activity, "خطا در وارد کردن فلش کارت ها", Toast.LENGTH_LONG).show();
            // On failure the flag stays set and the activity is closed.
            this.owner.activity.finish();
        }
        // Dismissed after both branches; since the dialog is not cancelable, this is where it
        // closes.
        this.dialog.dismiss();
    }

    protected void updateProgress(Integer... values) {
        super.onProgressUpdate(values);
        // values[0] is the whole percent computed in loadFlashcards, shown both as text with a
        // percent sign and as the bar position.
        this.percentText.setText(String.valueOf(values[0]) + "%");
        this.progressBar.setProgress(values[0]);
    }

    @Override
    protected Object doInBackground(Object[] voidArr) {
        return loadFlashcards((Void[]) voidArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showInsertResult((Boolean) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.dialog = new Dialog(this.owner.activity);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_insert_flashcard_layout);
        this.progressBar = (ProgressBar) this.dialog.findViewById(R.id.progress_bar_insert);
        this.percentText = (TextView) this.dialog.findViewById(R.id.tv_present);
        this.dialog.setCancelable(false);
        this.dialog.show();
    }

    @Override
    protected void onProgressUpdate(Object[] objArr) {
        updateProgress((Integer[]) objArr);
    }
}
