/*
 * Opens the add-to-flashcard panel of the floating window, but only when the premium preference is
 * true. It reloads the flashcard groups from the database. If any exist, it swaps the panels,
 * fills a multiple-choice list with the dictionary names from wordList and pre-checks the current
 * dictionary. It then fills the choiceGroup spinner with the group titles.
 * SaveFlashcardClickListener later reads both lists by position, so their order must match
 * wordList and groups.
 */
package com.teltevan.sanadic.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.model.FlashcardGroup;

import java.util.ArrayList;

class ChooseGroupClickListener implements View.OnClickListener {
    final FloatDicWindow window;

    ChooseGroupClickListener(FloatDicWindow window) {
        this.window = window;
    }

    public void onClick(View v) {
        int i = 0;
        if (this.window.preferences.getBoolean("premium", false)) {
            try {
                // A failed load counts as no groups, so the user gets the no-groups toast instead
                // of an exception.
                this.window.groups = this.window.database.getAllFlashcardGroups();
            } catch (Exception e) {
                this.window.groups = new ArrayList();
            }
            if (this.window.groups.size() > 0) {
                this.window.appHelper.applyAnimation(13, this.window.addToFlashcardLayout);
                this.window.appHelper.applyAnimation(4, this.window.showMoreLayout);
                this.window.addToFlashcardLayout.setVisibility(View.VISIBLE);
                this.window.showMoreLayout.setVisibility(View.GONE);
                this.window.searchListLayout.setVisibility(View.GONE);
                String[] values = new String[this.window.wordList.size()];
                for (int j = 0; j < this.window.wordList.size(); j++) {
                    values[j] = this.window.wordList.get(j).getDictionaryName();
                }
                // Row j of this list stands for wordList item j, which SaveFlashcardClickListener
                // relies on to turn checked rows back into meanings.
                this.window.dicNameList.setAdapter(new ArrayAdapter(this.window, R.layout.list_item_multiple_choice_layout, values));
                for (int counter = 0; counter < this.window.wordList.size(); counter++) {
                    // Every row whose name equals the current dictionary's name, ignoring case,
                    // gets checked, so duplicate names are all checked.
                    if (values[counter].equalsIgnoreCase(this.window.currentDic.getDicName())) {
                        this.window.dicNameList.setItemChecked(counter, true);
                    }
                }
                try {
                    // groupTitles[i] follows the order of groups, so a spinner position maps back to
                    // groups. Any exception here is swallowed and the panel stays open.
                    String[] groupTitles = new String[this.window.groups.size()];
                    while (i < this.window.groups.size()) {
                        groupTitles[i] = ((FlashcardGroup) this.window.groups.get(i)).getTitle();
                        this.window.setSpinnerAdapter(this.window.choiceGroup, groupTitles);
                        i++;
                    }
                    // Both exits leave the method here, so the toasts below run only for zero
                    // groups or a non-premium user.
                    return;
                } catch (Exception e2) {
                    return;
                }
            }
            Toast.makeText(this.window, "هیچ گروهی برای ثبت فلش کارت وجود ندارد", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this.window, "این ویژگی برای نسخه کامل فعال می باشد", Toast.LENGTH_LONG).show();
    }
}
