/*
 * Shows the flashcard groups as a list and lets the user open, add, rename or delete a group.
 * onAttach stores the host activity. onCreateView then loads the groups from the database into an
 * adapter and wires the click, long-press and add-button listeners. showGroupDialog builds the
 * name dialog that those listeners reuse. The listeners are separate classes in this package and
 * read the package-private fields below, so those fields are the shared state of the group screen.
 */
package com.teltevan.sanadic.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.adapter.GroupAdapter;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.FlashcardGroup;

import java.util.ArrayList;

public class GroupsFragment extends Fragment {
    /**
     * Package-private so the listener classes can read them. groups is the list the adapter shows,
     * so ListView positions index it directly.
     */
    GroupAdapter groupAdapter;
    DictionaryDatabase groupDb;
    ArrayList<FlashcardGroup> groups;
    AppHelper appHelper;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so the database,
     * helper and preferences there are built from it.
     */
    Activity activity;
    private Button addGroupButton;
    private SharedPreferences preferences;
    private ListView groupList;

    /**
     * With isEdit false, the dialog keeps its layout's defaults and position is not looked up.
     * With isEdit true, it prefills the name of the group at position, hides the add button and
     * shows the edit button.
     */
    void showGroupDialog(Boolean isEdit, int position) {
        Dialog addGroupDialog = new Dialog(this.activity);
        try {
            addGroupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            addGroupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception ignored) {
        }
        addGroupDialog.setContentView(R.layout.add_fgroup_dialog_layout);
        EditText nameInput = (EditText) addGroupDialog.findViewById(R.id.et_fgroup_name);
        TextView dialogTitle = (TextView) addGroupDialog.findViewById(R.id.tv_fgroup_name);
        Button addBtn = (Button) addGroupDialog.findViewById(R.id.btn_add);
        Button editBtn = (Button) addGroupDialog.findViewById(R.id.btn_edit);
        if (isEdit) {
            String currentName = this.groups.get(position).getTitle();
            dialogTitle.setText("عنوان جدید گروه را وارد نمایید");
            nameInput.setText(currentName);
            addBtn.setVisibility(View.GONE);
            editBtn.setVisibility(View.VISIBLE);
        }
        // Both buttons get listeners in either mode; the visibility set above decides which one
        // the user sees.
        addBtn.setOnClickListener(new SaveNewGroupClickListener(this, nameInput, addGroupDialog));
        editBtn.setOnClickListener(new RenameGroupClickListener(this, nameInput, position, addGroupDialog));
        ((ImageView) addGroupDialog.findViewById(R.id.btn_close)).setOnClickListener(new DismissDialogClickListener(this, addGroupDialog));
        addGroupDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flashcard_group_layout, container, false);
        this.groupDb = new DictionaryDatabase(this.activity);
        this.appHelper = new AppHelper(this.activity);
        this.preferences = this.activity.getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
        this.addGroupButton = (Button) rootView.findViewById(R.id.btn_add_group);
        this.groupList = (ListView) rootView.findViewById(R.id.list_show_group);
        // If loading throws, the adapter is never set and the list shows nothing, but the add
        // button below is still wired.
        try {
            this.groups = this.groupDb.getAllFlashcardGroups();
            this.groupAdapter = new GroupAdapter(this.activity, this.groups);
            this.groupList.setAdapter(this.groupAdapter);
        } catch (Exception ignored) {
        }
        this.groupList.setOnItemLongClickListener(new GroupLongClickListener(this));
        this.groupList.setOnItemClickListener(new GroupItemClickListener(this));
        this.addGroupButton.setOnClickListener(new AddGroupClickListener(this));
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
}
