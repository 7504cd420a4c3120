/*
 * Saves edits to one flashcard term from the term search dialog. Each side is turned from the
 * EditText contents into HTML and rejected with a field error when empty or an empty paragraph. It
 * is then stripped of paragraph tags and written with updateTermTexts. On success the search
 * restarts from offset 0 so the list shows the new text.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teltevan.sanadic.model.FlashcardTerm;

class SaveTermListener implements View.OnClickListener {
    final TermSearchFragment fragment;
    private final EditText frontEdit;
    private final EditText backEdit;
    private final Dialog dialog;
    /**
     * Index into fragment.terms of the term being edited; the id, group id and group identifier
     * are copied from that entry.
     */
    private final int position;

    SaveTermListener(TermSearchFragment termSearchFragment, EditText frontEdit, EditText backEdit, int position, Dialog dialog) {
        this.fragment = termSearchFragment;
        this.frontEdit = frontEdit;
        this.backEdit = backEdit;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String frontHtml = Html.toHtml(this.frontEdit.getText());
        boolean isFrontCardTextHasError = false;
        if (this.fragment.appHelper.isNullOrEmpty(frontHtml)) {
            isFrontCardTextHasError = true;
        }
        String backHtml = Html.toHtml(this.backEdit.getText());
        boolean isBackCardTextHasError = false;
        if (this.fragment.appHelper.isNullOrEmpty(backHtml)) {
            isBackCardTextHasError = true;
        }
        boolean frontIsEmptyParagraph = false;
        boolean backIsEmptyParagraph = false;
        // A failure inside isEmptyParagraph is swallowed and leaves the flag false, so that side
        // counts as valid.
        try {
            frontIsEmptyParagraph = this.fragment.isEmptyParagraph(frontHtml);
        } catch (Exception e) {
        }
        try {
            backIsEmptyParagraph = this.fragment.isEmptyParagraph(backHtml);
        } catch (Exception e) {
        }
        // The front is checked first, so only one error shows at a time, and the dialog stays open
        // until both sides pass.
        if (isFrontCardTextHasError || frontIsEmptyParagraph) {
            this.frontEdit.setError("عبارت جلو کارت وارد نشده");
            return;
        }
        if (isBackCardTextHasError || backIsEmptyParagraph) {
            this.backEdit.setError("عبارت پشت کارت وارد نشده");
            return;
        }
        // If stripParagraphTags throws, any side not yet converted is saved as plain HTML.
        try {
            backHtml = this.fragment.appHelper.stripParagraphTags(backHtml);
            frontHtml = this.fragment.appHelper.stripParagraphTags(frontHtml);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The group identifier fills two constructor slots, and the remaining numeric fields are
        // passed as 0, 0 and 0L.
        FlashcardTerm term = new FlashcardTerm(this.fragment.terms.get(this.position).getId(), this.fragment.terms.get(this.position).getGroupId(), frontHtml, backHtml, 0, 0, this.fragment.terms.get(this.position).getGroupIdentifier(), this.fragment.terms.get(this.position).getGroupIdentifier(), 0L);
        long result = this.fragment.dictionaryDatabase.updateTermTexts(term);
        // The dialog closes whatever the result, so on failure the user sees the error toast with
        // the edit dialog already gone.
        this.dialog.dismiss();
        // Any result above 0 counts as success; 0 or a negative value shows the error toast.
        if (result > 0) {
            Toast.makeText(this.fragment.activity, "عبارت با موفقیت بروز رسانی شد", Toast.LENGTH_LONG).show();
            // Resetting the offset and clearing the list before startSearch makes the same query
            // reload from offset 0 instead of adding to the old results.
            this.fragment.offset = 0;
            this.fragment.terms.clear();
            this.fragment.startSearch(this.fragment.searchQuery);
            return;
        }
        Toast.makeText(this.fragment.activity, "خطا در بروز رسانی", Toast.LENGTH_LONG).show();
    }
}
