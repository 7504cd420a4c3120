/*
 * Builds a flashcard from the word shown in ShowMoreActivity when the dialog's add button is
 * clicked. The back of the card joins the meanings of every checked row of the dialog's list,
 * looked up by position in the activity's dictionaryItems. The card is stored through the
 * activity's databaseHelper in the group picked in the spinner. The dialog is dismissed only after
 * a term is stored; with no checked row it stays open.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.teltevan.sanadic.model.DictionaryItem;
import com.teltevan.sanadic.model.FlashcardGroup;
import com.teltevan.sanadic.model.FlashcardTerm;

class AddToFlashcardListener implements View.OnClickListener{
	final ShowMoreActivity activity;
	private final ListView listView;
	private final Spinner spinner;
	private final Dialog dialog;

	AddToFlashcardListener(ShowMoreActivity activity, ListView listView, Spinner flashcardsSpinner, Dialog dialog) {
		this.activity = activity;
		this.listView = listView;
		this.spinner = flashcardsSpinner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// back starts empty, so the first checked meaning is added with no separator in front of
		// it.
		String back = "";
		SparseBooleanArray sparseBooleanArray = listView.getCheckedItemPositions();
        int count = listView.getCount();
        int selected = 0;
        for (int i = 0; i < count; i++) {
        	// List position i is used directly as the index into dictionaryItems, so the list rows
        	// must be in the same order. Example: rows 0 and 2 checked gives meaning 0, then the
        	// separator, then meaning 2.
        	if (sparseBooleanArray.get(i)) {
        		selected++;
        		DictionaryItem item = activity.dictionaryItems.get(i);
    			if(selected == 1){
    				back = back + item.getMeaningWord();
    			}else{
    				// meanings of several dictionaries are separated by a coloured line
    				back = back + "<BR><FONT COLOR=\"#E74C3C\">***************</FONT><BR>";
    				back = back + item.getMeaningWord();
    			}
        	}
        }
        // Tested after the loop: with zero checked rows or an empty list, a toast is shown,
        // nothing is saved and the dialog stays open.
        if (count <= 0 || selected <= 0) {
			Toast.makeText(activity, "حداقل یکی از دیکشنری ها را برای عبارت پشت کارت انتخاب نمایید", Toast.LENGTH_LONG).show();
			return;
		}
        // The spinner position indexes activity.groups, so the spinner must list the groups in
        // that same order.
        FlashcardGroup group = activity.groups.get(spinner.getSelectedItemPosition());
        String groupId = group.getId();
        String front = activity.word;
        // The group is read again from the database so the new term copies its current active flag
        // and identifier.
        FlashcardGroup fg = activity.databaseHelper.getFlashcardGroupById(group.getId());
        FlashcardTerm flashcardTerm = new FlashcardTerm(null, groupId, front,
        		back, 0, 0, fg.getActive(), fg.getIdentifier(), 0L);
        activity.databaseHelper.addFlashcardTerm(flashcardTerm);
        dialog.dismiss();
        Toast.makeText(activity, "به لیست فلش کارت ها اضافه شد", Toast.LENGTH_LONG).show();
	}
}
