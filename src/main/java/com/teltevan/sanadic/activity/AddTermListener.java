/*
 * Checks the add-term dialog and saves a new card to the activity's current group. Both the front
 * and back fields must have text. The card is then stored through the activity's database helper,
 * added to the activity's in-memory terms list, and the list screen is refreshed. It reads and
 * writes the activity's groupId, group, terms, readFlashcardButton, emptyText and termsAdapter
 * fields, so those must be set before the dialog is shown.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teltevan.sanadic.model.FlashcardTerm;

class AddTermListener implements View.OnClickListener {

    /**
     * Owning screen: its package-visible fields supply the group and receive the new term.
     */
    final ShowListTermsInGroupActivity activity;
    private final EditText termEdit;
    private final EditText meaningEdit;
    private final Dialog dialog;

    AddTermListener(ShowListTermsInGroupActivity activity, EditText termEdit, EditText meaningEdit, Dialog dialog) {
        this.activity = activity;
        this.termEdit = termEdit;
        this.meaningEdit = meaningEdit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The term field is checked first, so when both fields are empty only the term field is
        // marked; the meaning field is checked on a later click.
        if (activity.appHelper.isNullOrEmpty(termEdit.getText().toString()))
            termEdit.setError("عبارت جلو کارت وارد نشده");
        else if (activity.appHelper.isNullOrEmpty(meaningEdit.getText().toString()))
            meaningEdit.setError("عبارت پشت کارت وارد نشده");
        else {
            // The id starts as null, and the active flag and identifier come from the group.
            FlashcardTerm term = new FlashcardTerm(null,
                    activity.groupId,
                    termEdit.getText().toString(),
                    meaningEdit.getText().toString(),
                    0,
                    0,
                    activity.group.getActive(),
                    activity.group.getIdentifier(),
                    0);
            // The id returned by addFlashcardTerm is stored as text without checking it. The list is
            // updated in memory, with no reload.
            term.setId(String.valueOf(activity.databaseHelper.addFlashcardTerm(term)));
            activity.terms.add(term);
            Toast.makeText(activity, "عبارت جدید به لیست اضافه شد", Toast.LENGTH_LONG).show();
            dialog.dismiss();
            // The list now has at least one entry, so the read button is shown and the empty-state
            // text hidden; notifyDataSetChanged then redraws the rows from the larger list.
            activity.readFlashcardButton.setVisibility(View.VISIBLE);
            activity.emptyText.setVisibility(View.GONE);
            activity.termsAdapter.notifyDataSetChanged();
        }
    }
}
