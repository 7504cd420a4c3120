/*
 * Long-pressing a term row opens a small dialog with edit and delete actions for that row's
 * position. The dialog's buttons get EditTermListener, DeleteAskListener, DeleteConfirmListener
 * and CancelDialogListener, which all share this listener's fragment. Deleting takes two steps:
 * the delete button only reveals a yes/no confirmation.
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

class TermLongClickListener implements AdapterView.OnItemLongClickListener {

    final TermSearchFragment fragment;

    TermLongClickListener(TermSearchFragment termSearchFragment) {
        fragment = termSearchFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        Dialog dialog = new Dialog(fragment.activity);
        // Errors from removing the title or from making the window background transparent are
        // ignored, so the dialog still opens.
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
        }
        dialog.setContentView(R.layout.edit_delete_layout);
        Button btnEdit = (Button) dialog.findViewById(R.id.btn_edit);
        Button btnDelete = (Button) dialog.findViewById(R.id.btn_delete);
        Button btnYES = (Button) dialog.findViewById(R.id.btn_yes);
        Button btnNO = (Button) dialog.findViewById(R.id.btn_no);
        LinearLayout btnEditDelete = (LinearLayout) dialog.findViewById(R.id.wrap_btn_edit_delete);
        LinearLayout btnAskDelete = (LinearLayout) dialog.findViewById(R.id.wrap_ask_delete);
        TextView askDelete = (TextView) dialog.findViewById(R.id.tv_ask_delete);

        btnEdit.setOnClickListener(new EditTermListener(this, dialog, position));
        btnDelete.setOnClickListener(new DeleteAskListener(this, btnEditDelete, askDelete, btnAskDelete));
        btnYES.setOnClickListener(new DeleteConfirmListener(this, position, dialog));
        btnNO.setOnClickListener(new CancelDialogListener(this, dialog));
        dialog.show();
        // Returning true marks the long press as consumed, so the list does not also fire an
        // ordinary item click for it.
        return true;
    }
}
