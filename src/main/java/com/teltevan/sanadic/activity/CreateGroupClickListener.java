/*
 * Handles the create-group action on ShowMoreActivity, gated by the stored premium flag. Without
 * the flag, a message says the feature needs the full version. With it, the add-to-flashcard
 * dialog opens if the activity already has groups. If it has none, a dialog offers a button that
 * goes to the flashcard screen, plus a close control.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.teltevan.sanadic.R;

class CreateGroupClickListener implements View.OnClickListener {

    final ShowMoreActivity activity;

    CreateGroupClickListener(ShowMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The final else belongs to this outer if, not to the size check, so non-premium users get
        // the message whatever the group count.
        if (activity.prefs.getBoolean("premium", false))
            if (activity.groups.size() > 0)
                activity.showAddToFlashcardDialog();
            else {

                // Reached only for premium users whose groups list is empty; window styling
                // failures are ignored and requestWindowFeature must precede setContentView.
                final Dialog dialog = new Dialog(activity);
                try {
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                } catch (Exception e) {

                }
                dialog.setContentView(R.layout.create_group_dialog_layout);

                Button createGroupButton = (Button) dialog.findViewById(R.id.btn_create_group);
                ImageView closeBtn = (ImageView) dialog.findViewById(R.id.btn_close);

                createGroupButton.setOnClickListener(new GoToFlashcardListener(this, dialog));
                closeBtn.setOnClickListener(new CancelGroupDialogListener(this, dialog));

                dialog.show();
            }
        else
            Toast.makeText(activity, "این ویژگی برای نسخه کامل فعال می باشد", Toast.LENGTH_LONG).show();
    }
}
