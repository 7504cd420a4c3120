/*
 * Shows the edit/delete dialog when a term row is long-pressed. The dialog starts with edit and
 * delete buttons. Delete swaps them for a yes/no question in the same dialog: yes removes the term
 * and no closes the dialog. Each button's listener gets this object to reach the activity, plus
 * the dialog and, where needed, the pressed position, which is fixed when the dialog is built.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltevan.sanadic.R;

class GroupTermLongClickListener implements AdapterView.OnItemLongClickListener {

    final ShowListTermsInGroupActivity activity;

    GroupTermLongClickListener(ShowListTermsInGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Styling failures are ignored so the dialog still opens; requestWindowFeature has to come
        // before setContentView.
        final Dialog dialog = new Dialog(activity);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }
        dialog.setContentView(R.layout.edit_delete_layout);

        Button editButton = (Button) dialog.findViewById(R.id.btn_edit);
        Button deleteButton = (Button) dialog.findViewById(R.id.btn_delete);
        Button yesDeleteButton = (Button) dialog.findViewById(R.id.btn_yes);
        Button noDeleteButton = (Button) dialog.findViewById(R.id.btn_no);
        LinearLayout editDeleteLayout = (LinearLayout) dialog.findViewById(R.id.wrap_btn_edit_delete);
        LinearLayout askDeleteLayout = (LinearLayout) dialog.findViewById(R.id.wrap_ask_delete);
        TextView askDeleteText = (TextView) dialog.findViewById(R.id.tv_ask_delete);

        editButton.setOnClickListener(new EditOptionListener(this, dialog, position));
        deleteButton.setOnClickListener(new GroupTermDeleteAskListener(this, editDeleteLayout, askDeleteText, askDeleteLayout));
        yesDeleteButton.setOnClickListener(new GroupTermDeleteConfirmListener(this, position, dialog));
        noDeleteButton.setOnClickListener(new DialogDismissListener(this, dialog));

        dialog.show();
        // Returning true consumes the long press, so the list does not also fire the item click
        // for the same touch.
        return true;
    }
}
