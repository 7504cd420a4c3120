/*
 * Runs the fragment's group-id pass on a background thread behind a non-cancelable progress
 * dialog. The outcome is recorded in the failUpgradeToVerFour preference: false on success, true
 * on failure. onPreExecute shows the dialog, upgradeDatabase does the work, and showUpgradeResult
 * stores the flag and dismisses the dialog.
 */
package com.teltevan.sanadic.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.teltevan.sanadic.R;

public class UpgradeTask extends AsyncTask {
    final FlashcardFragment owner;
    private ProgressDialog progressDialog;

    public UpgradeTask(FlashcardFragment fragment) {
        this.owner = fragment;
    }

    protected Boolean upgradeDatabase(Void... voids) {
        // Any exception from the pass becomes a false result instead of propagating out of the
        // background thread.
        try {
            this.owner.assignGroupIds();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    protected void showUpgradeResult(Boolean success) {
        super.onPostExecute(success);
        if (success) {
            // commit writes the flag synchronously before the dialog is dismissed below.
            this.owner.preferences.edit().putBoolean("failUpgradeToVerFour", false).commit();
        } else {
            this.owner.preferences.edit().putBoolean("failUpgradeToVerFour", true).commit();
        }
        this.progressDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return upgradeDatabase((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showUpgradeResult((Boolean) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // The custom loader layout is tried first. If showing it or setting the layout throws,
            // the catch builds a plain spinner dialog with a text message instead.
            this.progressDialog = ProgressDialog.show(this.owner.activity, null, null);
            this.progressDialog.setContentView(R.layout.loader_upgrade);
            this.progressDialog.setCancelable(false);
        } catch (Exception e) {
            this.progressDialog = new ProgressDialog(this.owner.activity);
            this.progressDialog.setMessage("در حال بروز رسانی ...");
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }
}
