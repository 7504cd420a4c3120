/*
 * Runs when the feedback form is submitted. It reads the subject and message and, when the
 * activity's sendCheckBox is checked, appends the phone model, Android release and app version to
 * the body. An empty subject or message is rejected with an error on that field. One fixed subject
 * opens an activation dialog handled by ActiveCodeSubmitListener and ActiveDialogCloseListener
 * instead of sending anything; any other subject builds an ACTION_SEND email intent and shows a
 * chooser. The dialog is stored on the activity so those two listeners can dismiss it.
 */
package com.teltevan.sanadic.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.teltevan.sanadic.R;

/**
 * Handles the click on the feedback submit button, building the email intent.
 */
class FeedbackClickListener implements View.OnClickListener {

    final FeedbackActivity activity;
    /**
     * These fields are overwritten on every click and only carry values between the steps of one
     * onClick.
     */
    private String subject;
    private String body;
    private String phoneModel;
    private String androidVersion;
    private String appVersion;

    FeedbackClickListener(FeedbackActivity feedbackActivity) {
        activity = feedbackActivity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        subject = activity.titleField.getText().toString();
        body = activity.messageField.getText().toString();
        try {
            // If the package lookup fails, appVersion keeps its earlier value, which is null on
            // the first click, and the appended text then reads null.
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        if (activity.sendCheckBox.isChecked()) {
            phoneModel = Build.MODEL;
            androidVersion = Build.VERSION.RELEASE;
            body = body + "\n\n Phone Model : " + phoneModel + "\n" + "Android Version : " + androidVersion
                    + "\n" + "App Version : " + appVersion;
        }
        if (activity.usageTracker.isNullOrEmpty(subject)) {
            activity.titleField.setError(activity.getString(R.string.error_empty));
            return;
        }
        // The check reads the raw message field, not body, so appended device details cannot make
        // an empty message pass.
        if (activity.usageTracker.isNullOrEmpty(activity.messageField.getText().toString())) {
            activity.messageField.setError(activity.getString(R.string.error_empty));
            return;
        }
        // The comparison ignores case, and the branch returns after showing the dialog, so no
        // email is sent for this subject.
        if (subject.equalsIgnoreCase("@ctiveSANADIC2014")) {
            activity.dialog = new Dialog(activity);
            activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            activity.dialog.setContentView(R.layout.active_dialog_layout);
            EditText etActiveCode = (EditText) activity.dialog.findViewById(R.id.et_active_code);
            Button btnActive = (Button) activity.dialog.findViewById(R.id.btn_active);
            ImageView btnClose = (ImageView) activity.dialog.findViewById(R.id.btn_close);

            btnActive.setOnClickListener(new ActiveCodeSubmitListener(this, etActiveCode));
            btnClose.setOnClickListener(new ActiveDialogCloseListener(this));
            activity.dialog.show();
            return;
        } else {
            Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@company.example" });
            email.putExtra(Intent.EXTRA_SUBJECT, subject);
            email.putExtra(Intent.EXTRA_TEXT, body);
            // The message/rfc822 type limits the chooser to apps that handle email messages.
            email.setType("message/rfc822");
            activity.startActivity(Intent.createChooser(email,
                    "\u0627\u0646\u062a\u062e\u0627\u0628 \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0631\u0627\u06cc \u0627\u0631\u0633\u0627\u0644 \u0627\u06cc\u0645\u06cc\u0644 :"));
        }
    }
}
