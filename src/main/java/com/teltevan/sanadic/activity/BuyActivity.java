/*
 * Runs the buy screen. onCreate hands the plan radio group and the buy, re-activate and compare
 * buttons to separate listener classes, each built with this activity, then starts billing setup
 * with BillingSetupListener. Results from the store's purchase screen come back through
 * onActivityResult, which offers them to billingHelper first. isPurchaseValid ties a purchase to
 * this device, and sendBuyInfo reports a purchase by HTTP POST. onDestroy disposes the helper and
 * sets it to null, which onActivityResult checks.
 */
package com.teltevan.sanadic.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.billing.BillingHelper;
import com.teltevan.sanadic.billing.InventoryListener;
import com.teltevan.sanadic.billing.Purchase;
import com.teltevan.sanadic.billing.PurchaseFinishedListener;
import com.teltevan.sanadic.database.AppHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Buy screen: a plan (full or star deals), buy through the store's billing service, re-activate an
 * earlier purchase, compare the versions. The user becomes premium only through
 * PurchaseResultListener/PurchaseFlowResultListener with a purchase that passes isPurchaseValid.
 */
public class BuyActivity extends ActionBarActivity {

	BillingHelper billingHelper;
	SharedPreferences preferences;
	AppHelper userInfo;
	ImageView priceImage;
	RadioButton radioNo;
	ProgressDialog progressDialog;
	String premiumKey = "premium";
	boolean ready;
	/**
	 * Starts true, while ready and pending start false by Java's defaults.
	 */
	boolean allowed = true;
	boolean pending;
	/**
	 * Both listeners are created with the instance, so they already exist before onCreate runs
	 * billing setup.
	 */
	PurchaseFinishedListener consumeListener = new PurchaseFlowResultListener(this);
	InventoryListener purchaseListener = new PurchaseResultListener(this);

	/**
	 * A purchase counts only for the device that bought it: its developer payload must be this
	 * device's getUniqueId (sent as extraData to launchPurchaseFlow).
	 */
	boolean isPurchaseValid(Purchase purchase) {
		// A null purchase is rejected before any id is read.
		if (purchase == null) {
			return false;
		}
		String uniqueId = userInfo.getUniqueId();
		// The device id is the receiver of equals, so a null payload gives false. The match is
		// exact and case-sensitive, so a payload of any other device fails.
		return !userInfo.isNullOrEmpty(uniqueId) && uniqueId.equals(purchase.getDeveloperPayload());
	}

	/**
	 * Posts the purchase to the vendor, the way SplashScreen.sendActiveInfo does. The address is not
	 * in the code; vendor.example/buyinfo.php stands for it.
	 */
	boolean sendBuyInfo(String payload, String orderId, String sku, String time, String userId) {
		// The request runs on the calling thread and the response is never read. Only a thrown
		// exception makes the result false, so any HTTP status counts as done.
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost postRequest = new HttpPost(
				"http://vendor.example/buyinfo.php");

		List<NameValuePair> listParams = new ArrayList<NameValuePair>(5);
		boolean isDone = true;

		// userId goes out under the form name model, not under a user field.
		listParams.add(new BasicNameValuePair("model", userId));
		listParams.add(new BasicNameValuePair("orderid", orderId));
		listParams.add(new BasicNameValuePair("dateorder", time));
		listParams.add(new BasicNameValuePair("skuorder", sku));
		listParams.add(new BasicNameValuePair("payload", payload));
		// Each of the three catch branches prints the trace and clears isDone; nothing is retried.
		try {
			postRequest.setEntity(new UrlEncodedFormEntity(listParams));
			httpClient.execute(postRequest);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			isDone = false;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			isDone = false;
		} catch (IOException e) {
			e.printStackTrace();
			isDone = false;
		}
		return isDone;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_activity_layout);
		userInfo = new AppHelper(this);
		// This is the same myPreferences file that FlashcardSettingsFragment reads.
		preferences = getSharedPreferences("myPreferences", MODE_PRIVATE);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher_home);

		// priceImage and radioNo are assigned before the plan listener is attached, so they are
		// set before any check change can arrive.
		priceImage = (ImageView) findViewById(R.id.image_price);
		radioNo = (RadioButton) findViewById(R.id.active_star_bazaar_no);
		RadioGroup planGroup = (RadioGroup) findViewById(R.id.radio_plan);
		planGroup.setOnCheckedChangeListener(new BuyPlanCheckedListener(this));

		Button buyButton = (Button) findViewById(R.id.btn_buy);
		buyButton.setOnClickListener(new BuyPurchaseClickListener(this));
		Button activeButton = (Button) findViewById(R.id.btn_active_again);
		activeButton.setOnClickListener(new BuyDialogClickListener(this));
		Button compairButton = (Button) findViewById(R.id.btn_compair);
		compairButton.setOnClickListener(new OpenCompairListener(this));

		// the store's public key is not in the code: none is passed
		billingHelper = new BillingHelper(this, "");
		billingHelper.startSetup(new BillingSetupListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper gets first claim on every result. If it is already disposed (null) or returns
		// false, the result goes to the superclass.
		if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up closes the screen and plays page transition 1, as AboutActivity does.
		if (item.getItemId() == android.R.id.home) {
			finish();
			userInfo.overridePageTransition(1);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (billingHelper != null) {
			// Nulling after dispose lets onActivityResult's null check send late results to the
			// superclass instead of to a disposed helper.
			billingHelper.dispose();
		}
		billingHelper = null;
	}
}
