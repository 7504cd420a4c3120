/*
 * Saves the edit-term dialog. It converts both fields to HTML so styled text is kept, and rejects
 * a side that is empty or only an empty paragraph. It then strips the paragraph wrappers, writes
 * the texts through updateTermTexts and reloads the term list from offset 0. The edited term is
 * the activity's terms entry at position, and its id, group id and group identifier are reused.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teltevan.sanadic.model.FlashcardTerm;

class SaveEditedTermListener implements View.OnClickListener {

    final ShowListTermsInGroupActivity activity;
    private final EditText termEdit;
    private final EditText meaningEdit;
    private final int position;
    private final Dialog dialog;

    SaveEditedTermListener(ShowListTermsInGroupActivity activity, EditText termEdit, EditText meaningEdit, int position, Dialog dialog) {
        this.activity = activity;
        this.termEdit = termEdit;
        this.meaningEdit = meaningEdit;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        boolean isEmptyTerm = false;
        boolean isEmptyMeaning = false;
        boolean paragraphEmptyTerm = false;
        boolean paragraphEmptyMean = false;

        // Besides the plain emptiness test, isEmptyParagraph is tested too, for HTML output that
        // is markup around no text.
        String termText = Html.toHtml(termEdit.getText());
        isEmptyTerm = activity.appHelper.isNullOrEmpty(termText);
        String meaningText = Html.toHtml(meaningEdit.getText());
        isEmptyMeaning = activity.appHelper.isNullOrEmpty(meaningText);

        // If isEmptyParagraph throws, its flag stays false and that side counts as non-empty.
        try {
            paragraphEmptyTerm = activity.isEmptyParagraph(termText);
        } catch (Exception e) {
        }

        try {
            paragraphEmptyMean = activity.isEmptyParagraph(meaningText);
        } catch (Exception e) {
        }

        // The term side is checked before the meaning side, so only the term field is marked when
        // both are empty.
        if (!isEmptyTerm && !paragraphEmptyTerm) {
            if (!isEmptyMeaning && !paragraphEmptyMean) {

                long result = 0;
                // A stripping failure is printed and saving continues, so a side may be stored
                // with its paragraph tags still in place.
                try {

                    meaningText = activity.appHelper.stripParagraphTags(meaningText);
                    termText = activity.appHelper.stripParagraphTags(termText);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Keeps the stored id, group and group identifier, but takes the active flag from
                // the group. The three numeric fields are written as 0 on every save.
                FlashcardTerm term = new FlashcardTerm(
                        activity.terms.get(position).getId(),
                        activity.terms.get(position).getGroupId(),
                        termText, meaningText, 0, 0,
                        activity.group.getActive(),
                        activity.terms.get(position).getGroupIdentifier(),
                        0
                );
                result = activity.databaseHelper.updateTermTexts(term);
                dialog.dismiss();
                activity.emptyText.setVisibility(View.GONE);
                // On success the list is rebuilt rather than patched: offset resets to 0 and terms
                // is cleared before loadTerms refills it from the database.
                if (result > 0) {
                    Toast.makeText(activity, "عبارت با موفقیت بروز رسانی شد", Toast.LENGTH_LONG).show();
                    activity.offset = 0;
                    activity.terms.clear();
                    activity.loadTerms();
                } else
                    Toast.makeText(activity, "خطا در بروز رسانی", Toast.LENGTH_LONG).show();
            } else
                meaningEdit.setError("عبارت پشت کارت وارد نشده");
        } else
            termEdit.setError("عبارت جلو کارت وارد نشده");
    }
}
