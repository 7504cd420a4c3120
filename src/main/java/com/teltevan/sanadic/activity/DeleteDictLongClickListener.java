/*
 * On a long press in the dictionary list, builds a title-less confirmation dialog on
 * SettingsFragment, wires its buttons and shows it. The yes handler receives the pressed position
 * plus the question, button row and progress views so it can act on that dictionary and update the
 * dialog; the no handler receives this listener.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltevan.sanadic.R;

class DeleteDictLongClickListener implements AdapterView.OnItemLongClickListener {
    final SettingsFragment outer;

    DeleteDictLongClickListener(SettingsFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View itemView,
                                   int position, long itemId) {

        // Each long press creates a fresh Dialog and replaces the old reference, so dictDialog
        // always points at the one shown last.
        outer.dictDialog = new Dialog(outer.hostActivity);
        // دریافت ديالوگ بدون نوار عنوان
        outer.dictDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        outer.dictDialog.setContentView(R.layout.setting_dialog_layout);
        Button yesButton = (Button) outer.dictDialog.findViewById(R.id.btn_yes);
        Button noButton = (Button) outer.dictDialog.findViewById(R.id.btn_no);
        RelativeLayout progressLayout = (RelativeLayout) outer.dictDialog.findViewById(R.id.wrap_delete_progress);
        TextView questionView = (TextView) outer.dictDialog.findViewById(R.id.tv_ask_delete);
        LinearLayout optionsLayout = (LinearLayout) outer.dictDialog.findViewById(R.id.wrap_btn_delete);

        yesButton.setOnClickListener(new DictionaryDeleteListener(this, questionView, optionsLayout, progressLayout, position));
        noButton.setOnClickListener(new DismissPopupListener(this));

        // نمایش ديالوگ
        outer.dictDialog.show();
        // Returning false leaves the long press unconsumed, so the list may also handle it as an
        // ordinary click.
        return false;
    }
}
