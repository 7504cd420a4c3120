package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teltevan.sanadic.model.FlashcardTerm;

/**
 * Saves the edited front and back text of the term at position in the fragment's terms list, then
 * reloads the search results from offset 0.
 */
class SaveTermListener implements View.OnClickListener {
    final TermSearchFragment activity;
    private final EditText mFrontCardText;
    private final EditText mbackCardText;
    private final Dialog mdialog;
    private final int position;

    SaveTermListener(TermSearchFragment termSearchFragment, EditText editText, EditText editText2, int i, Dialog dialog) {
        this.activity = termSearchFragment;
        this.mFrontCardText = editText;
        this.mbackCardText = editText2;
        this.position = i;
        this.mdialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Both sides are read as HTML, so formatting spans in the edit field are kept in the
        // stored text.
        String text = Html.toHtml(this.mFrontCardText.getText());
        boolean isFrontCardTextHasError = false;
        if (this.activity.counter.isNullOrEmpty(text)) {
            isFrontCardTextHasError = true;
        }
        String text3 = Html.toHtml(this.mbackCardText.getText());
        boolean isBackCardTextHasError = false;
        if (this.activity.counter.isNullOrEmpty(text3)) {
            isBackCardTextHasError = true;
        }
        boolean foreignCharResultFrontCard = false;
        boolean foreignCharResultBackCard = false;
        // A failure inside isEmptyParagraph is swallowed and leaves the flag false, so that side
        // counts as valid.
        try {
            foreignCharResultFrontCard = this.activity.isEmptyParagraph(text);
        } catch (Exception e) {
        }
        try {
            foreignCharResultBackCard = this.activity.isEmptyParagraph(text3);
        } catch (Exception e) {
        }
        // The front is reported first; the back is only checked once the front passes.
        if (isFrontCardTextHasError || foreignCharResultFrontCard) {
            this.mFrontCardText.setError("عبارت جلو کارت وارد نشده");
            return;
        }
        if (isBackCardTextHasError || foreignCharResultBackCard) {
            this.mbackCardText.setError("عبارت پشت کارت وارد نشده");
            return;
        }
        // If stripParagraphTags throws, any side not yet converted is saved as plain HTML.
        try {
            text3 = this.activity.counter.stripParagraphTags(text3);
            text = this.activity.counter.stripParagraphTags(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Id, group and identifiers are copied from the existing term so only the texts change;
        // the remaining numeric fields are passed as zero.
        FlashcardTerm term = new FlashcardTerm(this.activity.terms.get(this.position).getId(), this.activity.terms.get(this.position).getGroupId(), text, text3, 0, 0, this.activity.terms.get(this.position).getGroupIdentifier(), this.activity.terms.get(this.position).getGroupIdentifier(), 0L);
        long result = this.activity.dictionaryDatabase.updateTermTexts(term);
        this.mdialog.dismiss();
        // A positive result means a row was updated; the list is cleared and refetched so the term
        // shows its new text.
        if (result > 0) {
            Toast.makeText(this.activity.activity, "عبارت با موفقیت بروز رسانی شد", Toast.LENGTH_LONG).show();
            this.activity.offset = 0;
            this.activity.terms.clear();
            this.activity.startSearch(this.activity.searchQuery);
            return;
        }
        Toast.makeText(this.activity.activity, "خطا در بروز رسانی", Toast.LENGTH_LONG).show();
    }
}
