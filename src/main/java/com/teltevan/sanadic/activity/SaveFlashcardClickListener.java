/*
 * Saves the current word as a flashcard in the group picked in the choiceGroup spinner. Its answer
 * joins the meanings of the dictionaries checked in dicNameList, taking checked row i as wordList
 * item i. If nothing is checked it only shows a toast. Otherwise it closes the add-to-flashcard
 * panel, looks up the group, inserts the term and confirms with a toast.
 */
package com.teltevan.sanadic.activity;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Toast;

import com.teltevan.sanadic.model.DictionaryItem;
import com.teltevan.sanadic.model.FlashcardGroup;
import com.teltevan.sanadic.model.FlashcardTerm;

class SaveFlashcardClickListener implements View.OnClickListener {
    final FloatDicWindow window;

    SaveFlashcardClickListener(FloatDicWindow window) {
        this.window = window;
    }

    public void onClick(View v) {
        SparseBooleanArray checkedPositions = this.window.dicNameList.getCheckedItemPositions();
        int itemCount = this.window.dicNameList.getCount();
        String correctAnswer = "";
        int checkedCount = 0;
        for (int i = 0; i < itemCount; i++) {
            // SparseBooleanArray.get returns false for a position that was never checked.
            if (checkedPositions.get(i)) {
                checkedCount++;
                DictionaryItem item = this.window.wordList.get(i);
                // Example: with rows 0 and 2 of 3 checked, the answer is meaning 0, the red
                // separator, then meaning 2. A single checked row gives its meaning alone.
                if (checkedCount == 1) {
                    correctAnswer += item.getMeaningWord();
                } else {
                    correctAnswer += "<BR><FONT COLOR=\"#E74C3C\">***************</FONT><BR>";
                    correctAnswer += item.getMeaningWord();
                }
            }
        }
        // This check comes after the loop but before any view change, so with nothing checked the
        // panel stays open.
        if (itemCount <= 0 || checkedCount <= 0) {
            Toast.makeText(this.window, "حداقل یکی از دیکشنری ها را برای عبارت پشت کارت انتخاب نمایید", Toast.LENGTH_LONG).show();
            return;
        }
        this.window.appHelper.applyAnimation(10, this.window.addToFlashcardLayout);
        this.window.appHelper.applyAnimation(3, this.window.showMoreLayout);
        this.window.showMoreLayout.setVisibility(View.VISIBLE);
        this.window.searchListLayout.setVisibility(View.GONE);
        this.window.addToFlashcardLayout.setVisibility(View.GONE);
        // The spinner position indexes groups, which holds because the spinner was filled from
        // groups in the same order.
        String groupId = ((FlashcardGroup) this.window.groups.get(this.window.choiceGroup.getSelectedItemPosition())).getId();
        String word = this.window.currentWord;
        FlashcardGroup group = this.window.database.getFlashcardGroupById(groupId);
        // The new term takes the group's active flag and identifier.
        this.window.database.addFlashcardTerm(new FlashcardTerm(null, groupId, word, correctAnswer, 0, 0, group.getActive(), group.getIdentifier(), 0));
        Toast.makeText(this.window, "به لیست فلش کارت ها اضافه شد", Toast.LENGTH_LONG).show();
    }
}
