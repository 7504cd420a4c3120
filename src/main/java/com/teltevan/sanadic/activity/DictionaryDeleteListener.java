/*
 * Deletes one dictionary after its delete option is confirmed. It removes the SQLite file and its
 * journal and deletes the dictionary's record. It moves the default-dictionary preference off this
 * dictionary when needed, then restarts SettingActivity so the screen is rebuilt from storage. All
 * state comes through parentListener.outer, which supplies the helpers, preferences, dictionary
 * list, host activity and the dialog.
 */
package com.teltevan.sanadic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

class DictionaryDeleteListener implements View.OnClickListener {

    final DeleteDictLongClickListener parentListener;
    private final TextView questionView;
    private final LinearLayout optionsLayout;
    private final RelativeLayout progressLayout;
    private final int position;

    DictionaryDeleteListener(DeleteDictLongClickListener parentListener, TextView questionView, LinearLayout optionsLayout, RelativeLayout progressLayout, int position) {
        this.parentListener = parentListener;
        this.questionView = questionView;
        this.optionsLayout = optionsLayout;
        this.progressLayout = progressLayout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Show the progress view in place of the question and buttons before any deletion starts.
        questionView.setVisibility(View.GONE);
        optionsLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);

        File dbFile;

        // The path comes from the entry's db name; the journal file is looked for only when the
        // main file exists.
        dbFile = new File(parentListener.outer.appHelper.getDatabasePath(parentListener.outer.dictionaryList.get(position).getDbName()));
        if (dbFile.exists()) {
            dbFile.delete();
            // SQLite keeps a rollback journal next to the database file
            File journalFile = new File(parentListener.outer.appHelper.getDatabasePath(parentListener.outer.dictionaryList.get(position).getDbName()) + "-journal");
            if (journalFile.exists())
                journalFile.delete();
        }
        // The record is removed by id even when no database file was found on disk.
        parentListener.outer.dictionaryHelper.deleteDictionary(parentListener.outer.dictionaryList.get(position).getId());

        // If the deleted dictionary was the default, the default moves to the next list entry,
        // wrapping to the first. With 3 entries and position 2 the new default is entry 0; with
        // position 0 it is entry 1. With one entry the key is removed, so getString calls fall
        // back to the default they pass.
        if (parentListener.outer.prefs.contains("defaultdic") && parentListener.outer.dictionaryList.get(position).getDbName().equalsIgnoreCase(parentListener.outer.prefs.getString("defaultdic", "QuickDictionary.db"))) {
            if (parentListener.outer.dictionaryList.size() > 1) {
                if (position + 1 == parentListener.outer.dictionaryList.size())
                    parentListener.outer.prefs.edit().putString("defaultdic", parentListener.outer.dictionaryList.get(0).getDbName()).commit();
                else
                    parentListener.outer.prefs.edit().putString("defaultdic", parentListener.outer.dictionaryList.get(position + 1).getDbName()).commit();
            } else {
                parentListener.outer.prefs.edit().remove("defaultdic").commit();
            }
        }

        // The screen is rebuilt by restarting SettingActivity and finishing the host, rather than
        // by editing dictionaryList in place, whose entry at position was still read above.
        Intent intent = new Intent(parentListener.outer.hostActivity, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parentListener.outer.startActivity(intent);
        parentListener.outer.hostActivity.finish();
        parentListener.outer.appHelper.overridePageTransition(1);
        Toast.makeText(parentListener.outer.hostActivity, "حذف شد", Toast.LENGTH_LONG).show();
        // The dialog is dismissed last, after the new screen has been started.
        parentListener.outer.dictDialog.dismiss();
    }
}
