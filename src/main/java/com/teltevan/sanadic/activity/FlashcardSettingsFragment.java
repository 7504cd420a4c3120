package com.teltevan.sanadic.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.database.UserDataReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Flashcard settings page: front and back text sizes, cards per session, backup and restore of
 * the user data (groups, terms, favorites and chart), and a button back to the first page.
 */
public class FlashcardSettingsFragment extends Fragment {
    static final int PICK_BACKUP_REQUEST = 1;

    /**
     * Set in onAttach; onCreateView reads preferences from it.
     */
    Activity activity;
    SharedPreferences preferences;
    AppHelper appHelper;
    private DictionaryDatabase database;
    int numFlashCardRead;
    /**
     * The seek bars cover minTermSize to maxTermSize sp in seekStep steps: (40 - 10) / 2 gives a
     * max of 15.
     */
    int minTermSize = 10;
    private int maxTermSize = 40;
    int seekStep = 2;
    TextView frontTermView;
    TextView backTermView;
    TextView frontTermSizeLabel;
    TextView backTermSizeLabel;
    private SeekBar frontSeekBar;
    private SeekBar backSeekBar;
    private EditText flashCardCountField;
    private Button backupButton;
    private Button restoreButton;
    private Button startPageButton;
    Dialog restoreDialog;
    Dialog installDialog;
    Dialog backupDialog;
    Button yesButton;
    TextView backupNameView;
    EditText backupNameField;
    /**
     * "1" means no file is chosen yet.
     */
    String selectedBackupPath = "1";

    public static Fragment newInstance(Context context) {
        return new FlashcardSettingsFragment();
    }

    /**
     * Ranges and positions are set before the listeners are attached, so setProgress here does not
     * write sizes back to preferences. The defaults of 20 sp are those ReadTermFragment reads.
     */
    private void initSeekBars() {
        frontSeekBar.setMax((maxTermSize - minTermSize) / seekStep);
        backSeekBar.setMax((maxTermSize - minTermSize) / seekStep);

        int frontSize = preferences.getInt("tvFrontTermSize", 20);
        int backSize = preferences.getInt("tvBackTermSize", 20);

        frontSeekBar.setProgress((frontSize - minTermSize) / seekStep);
        backSeekBar.setProgress((backSize - minTermSize) / seekStep);

        frontTermSizeLabel.setText(String.valueOf(frontSize));
        backTermSizeLabel.setText(String.valueOf(backSize));

        frontTermView.setTextSize(TypedValue.COMPLEX_UNIT_SP, frontSize);
        backTermView.setTextSize(TypedValue.COMPLEX_UNIT_SP, backSize);

        frontSeekBar.setOnSeekBarChangeListener(new FrontTermSizeListener(this));
        backSeekBar.setOnSeekBarChangeListener(new BackTermSizeListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.flashcard_setting_fragment_layout, container, false);
        // ساخت کلاس پایگاه داده برای مدیریت داده ها
        database = new DictionaryDatabase(activity);
        appHelper = new AppHelper(activity);
        preferences = activity.getSharedPreferences("myPreferences", Context.MODE_PRIVATE);
        numFlashCardRead = preferences.getInt("numFlashCardRead", 20);

        frontSeekBar = (SeekBar) rootView.findViewById(R.id.sb_front_term_size);
        backSeekBar = (SeekBar) rootView.findViewById(R.id.sb_back_term_size);
        frontTermView = (TextView) rootView.findViewById(R.id.tv_front_term);
        backTermView = (TextView) rootView.findViewById(R.id.tv_back_term);
        frontTermSizeLabel = (TextView) rootView.findViewById(R.id.tv_front_term_size);
        backTermSizeLabel = (TextView) rootView.findViewById(R.id.tv_back_term_size);
        flashCardCountField = (EditText) rootView.findViewById(R.id.et_num_flashcard_read);
        backupButton = (Button) rootView.findViewById(R.id.btn_backup);
        restoreButton = (Button) rootView.findViewById(R.id.btn_restore);
        startPageButton = (Button) rootView.findViewById(R.id.btn_go_first_page);

        initSeekBars();

        // The text is set before the watcher is attached, so it is not written back.
        flashCardCountField.setText(String.valueOf(numFlashCardRead));
        flashCardCountField.addTextChangedListener(new FlashCardCountWatcher(this));

        backupButton.setOnClickListener(new BackupDialogClickListener(this));
        restoreButton.setOnClickListener(new DownloadPromptListener(this));
        startPageButton.setOnClickListener(new StartPageClickListener(this));

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    boolean isPackageInstalled(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds and shows the restore dialog. The file name and the yes button appear once a file is
     * chosen (onActivityResult).
     */
    void showRestoreDialog() {
        selectedBackupPath = "1";
        restoreDialog = new Dialog(activity);
        restoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        restoreDialog.setContentView(R.layout.restore_dialog_layout);
        TextView messageView = (TextView) restoreDialog.findViewById(R.id.tv_restore_message);
        ImageView closeButton = (ImageView) restoreDialog.findViewById(R.id.btn_close);
        Button selectButton = (Button) restoreDialog.findViewById(R.id.btn_select_backup);
        backupNameView = (TextView) restoreDialog.findViewById(R.id.tv_backup_name);
        yesButton = (Button) restoreDialog.findViewById(R.id.btn_yes);

        selectButton.setOnClickListener(new PickBackupClickListener(this));
        yesButton.setOnClickListener(new RestoreBackupClickListener(this, messageView, closeButton, selectButton));
        closeButton.setOnClickListener(new CloseRestoreDialogListener(this));
        restoreDialog.setOnDismissListener(new ResetPanelOnDismissListener(this));
        restoreDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // نمایش نام فایل انتخاب شده و دکمه بازگردانی
        if (requestCode == PICK_BACKUP_REQUEST && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            selectedBackupPath = data.getData().getPath();
            backupNameView.setText(new File(selectedBackupPath).getName());
            backupNameView.setVisibility(View.VISIBLE);
            yesButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces groups, terms, favorites and chart with those of the backup file in one transaction;
     * a file that cannot be read leaves the data as it was.
     */
    void restoreBackup(String path) {
        UserDataReader reader = new UserDataReader(activity, path);
        boolean result = database.replaceAllData(reader);
        restoreDialog.dismiss();
        if (result) {
            Toast.makeText(activity, "اطلاعات با موفقیت بازگردانی شد", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "خطا در بازگردانی فایل پشتیبان", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies mydatabase.db into the backup folder under the typed name; an empty name gives a
     * timestamp.
     */
    void createBackup() {
        String name = backupNameField.getText().toString().trim();
        if (appHelper.isNullOrEmpty(name))
            name = appHelper.getTimestamp();
        File backupFile = new File(appHelper.getBackupDir() + "/" + name + ".db");
        try {
            InputStream input = new FileInputStream(appHelper.getDatabasePath("mydatabase.db"));
            OutputStream output = new FileOutputStream(backupFile);
            byte[] buff = new byte[1024];
            while (true) {
                int length = input.read(buff);
                if (length <= 0) {
                    break;
                }

                output.write(buff, 0, length);
            }

            output.flush();
            output.close();
            input.close();
            Toast.makeText(activity, "نسخه پشتیبان ذخیره شد:\n" + backupFile.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(activity, "خطا در تهیه نسخه پشتیبان", Toast.LENGTH_LONG).show();
        }
        backupDialog.dismiss();
    }

    /**
     * Opens the file manager's page in the store, like AppHelper.rateApp: the app link first, the
     * web address if no app takes it.
     */
    void openFileExplorerStore() {
        try {
            Intent bazaar = new Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=com.estrongs.android.pop"));
            activity.startActivity(bazaar);
        } catch (Exception e) {
            Intent bazaar = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/?id=com.estrongs.android.pop"));
            activity.startActivity(bazaar);
        }
        installDialog.dismiss();
    }

    /**
     * Goes back to the first page (DictionaryActivity) as SettingActivity's up button does, with
     * page transition animType.
     */
    void moveToInitialState(int animType) {
        Intent intent = new Intent(activity, DictionaryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        activity.finish();
        appHelper.overridePageTransition(animType);
    }
}
