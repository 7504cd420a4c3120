/*
 * Shows the dictionary list and a buy button on the settings page. onAttach stores the host
 * activity, and onCreateView later uses it to build the database and app helpers and to open the
 * "myPreferences" store, so onAttach must run first. The list is filled from getAllDictionaries
 * when the view is created, and a long press on an item opens a delete dialog through
 * DeleteDictLongClickListener. That listener and BuyClickListener both read this fragment's
 * package-private fields directly.
 */
package com.teltevan.sanadic.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.adapter.DictionaryListAdapter;
import com.teltevan.sanadic.database.AppHelper;
import com.teltevan.sanadic.database.DictionaryDatabase;
import com.teltevan.sanadic.model.DictionaryInfo;

import java.util.ArrayList;

public class SettingsFragment extends Fragment {
    DictionaryDatabase dictionaryHelper;
    AppHelper appHelper;
    ArrayList<DictionaryInfo> dictionaryList;
    SharedPreferences prefs;
    Activity hostActivity;
    /**
     * Holds the dialog most recently built by DeleteDictLongClickListener; each long press
     * replaces it.
     */
    protected Dialog dictDialog;
    private ListView dictionaryListView;
    private DictionaryListAdapter adapter;
    private Button goBuyButton;

    public static Fragment newInstance(Context context) {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.setting_fragment_layout, container, false);
        // ساخت کلاس پایگاه داده برای مدیریت داده ها
        dictionaryHelper = new DictionaryDatabase(hostActivity);
        appHelper = new AppHelper(hostActivity);
        // متغییر تنظیمات برای ذخیره و خواندن
        // اطلاعات ذخیره شده در تنظیمات
        prefs = hostActivity.getSharedPreferences(
                "myPreferences", Context.MODE_PRIVATE);
        dictionaryListView = (ListView) rootView.findViewById(R.id.list_dic);
        goBuyButton = (Button) rootView.findViewById(R.id.btn_go_buy);
        goBuyButton.setOnClickListener(new BuyClickListener(this));

        // The buy button is hidden only when "premium" is true; a missing key counts as not
        // premium.
        if (!prefs.getBoolean("premium", false)) {
            goBuyButton.setVisibility(View.VISIBLE);
        } else {
            goBuyButton.setVisibility(View.GONE);
        }

        // The adapter is built over this list, which is read once each time the view is created.
        dictionaryList = dictionaryHelper.getAllDictionaries();
        // ست کردن ویژگی ها برای
        // لیست دیکشنری های موجود
        adapter = new DictionaryListAdapter(hostActivity, dictionaryList);
        dictionaryListView.setAdapter(adapter);
        // رویداد لمس طولانی دیکشنری لیست ویو
        dictionaryListView
                .setOnItemLongClickListener(new DeleteDictLongClickListener(this));

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept because onCreateView needs an Activity as context for the helpers and preferences.
        hostActivity = activity;
    }
}
