package com.teltevan.sanadic.database;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.activity.ShowFloatDicService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

/**
 * این کلاس برای ایجاد دسترسی کمکی به دیتابیس و عناصر ایجاد نمای مانند انیمیشن است
 *
 */
public class AppHelper {
/**
 * Each constructor sets only one of context or activity and leaves the other null. Methods that
 * use activity need the Activity constructor, and applyAnimation needs the Context one.
 */
DictionaryDatabase database;
private Context context;
private Activity activity;

public AppHelper() {
}

/**
 * سازنده شی از این کلاس
 *
 * @param context
 *            : کانتکت فراخوان متد
 */
public AppHelper(Context context) {
	this.context = context;
	database = new DictionaryDatabase(this.context);
}

public AppHelper(Activity activity) {
	this.activity = activity;
	database = new DictionaryDatabase(this.activity);
}

/**
 * انیمیشنی را که در ورودی داده شده اجرا می کند
 *
 * @param animationType
 *            : نوع انیمیشن
 * @param view
 *            : ویوی که می خواهیم روی آن انیمیشن اجرا شود
 * @return : انیمیشن مورد نظر
 */
public Animation applyAnimation(int animationType, View view) {
	Animation anim = null;
	if (animationType == 1)
		anim = AnimationUtils.loadAnimation(context.getApplicationContext(),
				R.anim.scale_x_down);
	else if (animationType == 2)
		anim = AnimationUtils.loadAnimation(context.getApplicationContext(),
				R.anim.scale_x_up);
	else if (animationType == 3)
		anim = AnimationUtils.loadAnimation(context.getApplicationContext(),
				R.anim.fadein);
	else if (animationType == 4)
		anim = AnimationUtils.loadAnimation(context.getApplicationContext(),
				R.anim.fadeout);
	else if (animationType == 5)
		anim = AnimationUtils.loadAnimation(context.getApplicationContext(),
				android.R.anim.slide_in_left);
	else if (animationType == 6)
		anim = AnimationUtils.loadAnimation(context.getApplicationContext(),
				android.R.anim.slide_out_right);
	else if (animationType == 7)
		anim = AnimationUtils.loadAnimation(context.getApplicationContext(),
				R.anim.slide_out_left);
	else if (animationType == 8)
		anim = AnimationUtils.loadAnimation(context.getApplicationContext(),
				R.anim.slide_in_right);
	else if (animationType == 9)
		anim = AnimationUtils.loadAnimation(context.getApplicationContext(),
				R.anim.slide_out_up);
	else if (animationType == 10)
		anim = AnimationUtils.loadAnimation(context.getApplicationContext(),
				R.anim.slide_out_down);
	else if (animationType == 11)
		anim = AnimationUtils.loadAnimation(context.getApplicationContext(),
				R.anim.bounce);
	else if (animationType == 12)
		anim = AnimationUtils.loadAnimation(context.getApplicationContext(),
				R.anim.slide_in_up);
	else if (animationType == 13)
		anim = AnimationUtils.loadAnimation(context.getApplicationContext(),
				R.anim.slide_in_down);
	else if (animationType == 14)
		anim = AnimationUtils.loadAnimation(context.getApplicationContext(),
				R.anim.slide_in_left);
	else if (animationType == 15)
		anim = AnimationUtils.loadAnimation(context.getApplicationContext(),
				R.anim.slide_out_right);
	else
		anim = AnimationUtils.loadAnimation(context.getApplicationContext(),
				R.anim.fadein);
	view.setAnimation(anim);
	return anim;
}

/**
 * انیمیشنی را که در ورودی داده شده اجرا می کند و این امکان را ایجاد می
 * کند که لیسنر امیشن را فراخوانی کنیم
 *
 * @param animationType
 *            : نوع انیمیشن
 * @param view
 *            : ویوی که می خواهیم روی آن انیمیشن اجرا شود
 * @return : انیمیشن مورد نظر
 */
public Animation applyAnimationWithListener(int animationType, View view,
											boolean setAnimationListener) {
	Animation anim = null;
	// Only types 1 to 13 are mapped here, so 14, 15 and any other value load fadein.
	if (animationType == 1)
		anim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
				R.anim.scale_x_down);
	else if (animationType == 2)
		anim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
				R.anim.scale_x_up);
	else if (animationType == 3)
		anim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
				R.anim.fadein);
	else if (animationType == 4)
		anim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
				R.anim.fadeout);
	else if (animationType == 5)
		anim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
				android.R.anim.slide_in_left);
	else if (animationType == 6)
		anim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
				android.R.anim.slide_out_right);
	else if (animationType == 7)
		anim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
				R.anim.slide_out_left);
	else if (animationType == 8)
		anim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
				R.anim.slide_in_right);
	else if (animationType == 9)
		anim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
				R.anim.slide_out_up);
	else if (animationType == 10)
		anim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
				R.anim.slide_out_down);
	else if (animationType == 11)
		anim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
				R.anim.bounce);
	else if (animationType == 12)
		anim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
				R.anim.slide_in_up);
	else if (animationType == 13)
		anim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
				R.anim.slide_in_down);
	else
		anim = AnimationUtils.loadAnimation(activity.getApplicationContext(),
				R.anim.fadein);
	if (setAnimationListener) {
		// The activity must implement Animation.AnimationListener, or this cast throws
		// ClassCastException.
		anim.setAnimationListener((Animation.AnimationListener) activity);
	}
	view.setAnimation(anim);
	return anim;
}

/**
 * مسیر دیتابیس مربوط به برنامه را برمیگرداند
 *
 * @param dbName
 *            : نام دیتابیس
 * @return : مسیر دیتابیس
 */
public String getDatabasePath(String dbName) {
	String path = activity.getFilesDir().getParentFile().getPath() + "/"
			+ "databases" + "/" + dbName;
	return path;
}

/**
 * انیمیشن انتقال بین صفحات برنامه را به انیمشن مورد نظر تغییر می دهد
 *
 * @param animType
 *            : نوع انیمیشن
 */
public void overridePageTransition(int animType) {
	switch (animType) {
		case 1:
			activity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		default:
			activity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
	}
}

/**
 * بک گراند یک ویو را بدون اینکه از پدینگ آن کم شود تغییر می دهد
 *
 * @param view
 *            : ویوی مورد نظر
 * @param resourceId
 *            : دریافت آدرس منبع ، تصویر را می گیرد
 */
public void setBackgroundKeepPadding(View view, int resourceId) {
	// The padding is read before the background changes because setBackgroundResource can replace
	// it with the drawable's own padding.
	int bottom = view.getPaddingBottom();
	int top = view.getPaddingTop();
	int right = view.getPaddingRight();
	int left = view.getPaddingLeft();
	view.setBackgroundResource(resourceId);
	view.setPadding(left, top, right, bottom);
}

/**
 * وضعیت اتصال اینترنت دستگاه را مشخص و اگر متصل بود مقدار درست برمی گرداند
 *
 * @return : در صورت اتصال مقدار درست
 */
public boolean isNetworkConnected() {
	ConnectivityManager connectivityManager = (ConnectivityManager) activity
			.getSystemService(Context.CONNECTIVITY_SERVICE);
	if (connectivityManager == null)
		return false;
	NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
	if (info == null)
		return false;
	for (int i = 0; i < info.length; i++) {
		// A single network in the CONNECTED state is enough to return true.
		if (info[i].getState() == NetworkInfo.State.CONNECTED) {
			return true;
		}
	}
	return false;
}

/**
 * مسیر ذخیره سازی فایلهای دیکشنری در حافظه خارجی را برمی گرداند و در صورت
 * عدم وجود، آن را می سازد
 *
 * @return : مسیر پوشه
 */
public String getDownloadDicDir() {
	// getExternalFilesDir can return null when external storage is unavailable, and this line
	// would then throw. The mkdirs result is not checked, and an existing folder is left as is.
	String rootDir = activity.getExternalFilesDir(null).getAbsolutePath();
	File dir = new File(rootDir + "/" + "DownloadDic");
	dir.mkdirs();
	return dir.toString();
}

/**
 * پسوند فایل را برمی گرداند
 *
 * @param fileName
 *            : نام فایل
 * @return : پسوند فایل
 */
public String getFileExtension(String fileName) {
	// With no dot, lastIndexOf gives -1 and the whole name is returned. "a.tar.gz" gives "gz", and
	// a trailing dot gives an empty string.
	return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
}

/**
 * پیام مربوط به نسخه کامل را نمایش می دهد و برنامه را در حالت نسخه کامل
 * قرار می دهد
 *
 * @param actionType
 *            : اگر 1 باشد یعنی پرمیم شده است و اگر 2 باشد به معنی قبلا خریده
 *            و اگر 3 باشد به معنی ارتقای موفق به نسخه کامل است
 */
public void showPremiumMessage(int actionType) {
	String message = "";
	if (actionType == 1) {
		message = "شما در حال حاضر از نسخه کامل استفاده می کنید";
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	} else if (actionType == 2) {
		message = "قبلا خریداری شده است";
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	} else if (actionType == 3) {
		message = "با موفقیت به نسخه کامل ارتقاء یافت";
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
	// The premium flags are written for every actionType, including values with no toast. Each
	// commit is a separate synchronous write.
	SharedPreferences prefs = activity.getSharedPreferences("myPreferences", 0);
	prefs.edit().putBoolean("premium", true).commit();
	prefs.edit().putBoolean("autoChangeDic", true).commit();
	prefs.edit().putBoolean("autoChangeDicAlarm", true).commit();
}

/**
 * مسیر تهیه نسخه پشتیبان را مشخص می کند
 *
 * @return : مسیر پوشه پشتیبان
 */
public String getBackupDir() {
	File dir = new File(Environment.getExternalStorageDirectory()
			+ "/SanaDicBackupDir/");
	dir.mkdirs();
	return dir.toString();
}

/**
 * تست می کند که پارامتر ورودی نال یا همچنین خالی است یا نه
 *
 * @param item
 *            : پارامتر مورد نظر
 * @return : در صورتی که نال یا خالی باشد مقدار درست برمی گرداند
 */
public boolean isNullOrEmpty(String item) {
	if (item == null || item.isEmpty()) {
		return true;
	} else {
		return false;
	}
}

/**
 * درایو و مسیر پوشه دیتابیس را برمی گرداند
 *
 * @return : مسیر پوشه دیتابیس
 */
public String getDatabasesDir() {
	String path = activity.getFilesDir().getParentFile().getPath() + "/";
	path += "databases";
	return path;
}

/**
 * این متد بررسی می کند که شامل یکی از حروف فارسی هست یا نه
 *
 * @param input
 *            : متن ورودی
 * @return : اگر شامل یکی از حروف فارسی باشد مقدار صحیح برمی گرداند
 */
public boolean containsPersianLetter(String input) {
	boolean found = false;
	char hamzaAbove = 1620;
	char fathatan = 1611;
	// Two entries are two-character sequences made by appending a char value to a letter. contains
	// matches any substring, so one matching character anywhere is enough.
	String[] persianChars = {"\u0627", "\u0628", "\u067e", "\u062a", "\u062b", "\u062c", "\u0686", "\u062d", "\u062e", "\u062f",
			"\u0630", "\u0631", "\u0632", "\u0698", "\u0633", "\u0634", "\u0635", "\u0636", "\u0637", "\u0638", "\u0639", "\u063a", "\u0641",
			"\u0642", "\u06a9", "\u06af", "\u0644", "\u0645", "\u0646", "\u0648", "\u0647", "\u06cc", "\u0626", "\u0621", "\u0622", "\u0627" + fathatan,
			"\u0647" + hamzaAbove, "\u0629"};
	for (String p : persianChars) {
		if (input.contains(p)) {
			return true;
		}
	}
	// found is never changed, so this returns false when no entry matches. A null input throws at
	// contains.
	return found;
}

/**
 * زمان جاری را برمی گرداند
 *
 * @return : تایم استپ
 */
public String getTimestamp() {
	String timestamp;
	try {
		timestamp = String.valueOf(System.currentTimeMillis());
	} catch (Exception e) {
		// nextInt(999999998) returns 0 to 999999997, so the fallback is between 100000000 and
		// 1099999997.
		timestamp = String.valueOf(new Random().nextInt(999999998) + 100000000);
	}
	return timestamp;
}

/**
 * تگ های پاراگراف اچ تی ام الی ابتدا و انتهای متن و پاراگراف های خالی را
 * حذف می کند
 *
 * @param item
 *            : متن ورودی
 * @return : متن پاک شده
 */
public String stripParagraphTags(String item) {
	try {
		// Strings shorter than 13 characters make the first substring throw, and the empty catch
		// then returns the text unchanged, so the 11-character forms are only tested on text of 13
		// or more characters. A matched tag is removed along with the last five characters of the
		// text.
		if (item.substring(0, 13).equalsIgnoreCase("<p dir=\"ltr\">")) {
			item = item.substring(13, item.length() - 5);
		} else if (item.substring(0, 13).equalsIgnoreCase("<p dir=\"rtl\">")) {
			item = item.substring(13, item.length() - 5);
		} else if (item.substring(0, 11).equalsIgnoreCase("<p dir=ltr>")) {
			item = item.substring(11, item.length() - 5);
		} else if (item.substring(0, 11).equalsIgnoreCase("<p dir=rtl>")) {
			item = item.substring(11, item.length() - 5);
		}
	} catch (Exception e) {
	}
	try {
		// Empty paragraphs become a single space rather than nothing, so the surrounding words
		// stay separated. A null item throws here, is caught, and null is returned.
		item = item.replace("<p dir=\"ltr\"></p>", " ").replace("<p dir=\"rtl\"></p>", " ");
	} catch (Exception e) {
	}
	return item;
}

/**
 * زمان جاری را به میلی ثانیه برمی گرداند
 *
 * @return : میلی ثانیه
 */
public long getCurrentTime() {
	return System.currentTimeMillis();
}

/**
 * نوتیفیکیشن را نمایش می دهد
 */
public void showNotification() {
	Intent intent = new Intent(activity, ShowFloatDicService.class);
	PendingIntent pIntent = PendingIntent
			.getService(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);

	// ساخت شی نوتیفیکیشن
	NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(activity).setSmallIcon(R.drawable.ic_launcher)
			.setContentTitle("SanaDic").setContentText("نمایش دیکشنری شناور").setContentIntent(pIntent).setOngoing(true);

	NotificationManager notificationManager = (NotificationManager) activity.getSystemService(
			Context.NOTIFICATION_SERVICE);

	// From Android 8 on a notification is shown only on a channel, which this builder cannot set
	Notification notification = notificationBuilder.build();
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		notificationManager.createNotificationChannel(new NotificationChannel("floatdic", "دیکشنری شناور", NotificationManager.IMPORTANCE_LOW));
		notification = Notification.Builder.recoverBuilder(activity, notification).setChannelId("floatdic").build();
	}

	// The fixed id 1111 means a new notify replaces the earlier one and cancelNotification removes
	// it.
	notificationManager.notify(1111, notification);
}

/**
 * نوتیفیکیشن را حذف می کند
 */
public void cancelNotification() {
	NotificationManager notificationManager = (NotificationManager) activity.getSystemService(
			Context.NOTIFICATION_SERVICE);
	notificationManager.cancel(1111);
}

/**
 * آیدی یونیک دستگاه را برمی گرداند
 *
 * @return : آیدی
 */
public String getDeviceId() {
	String uniqueId = "0";
	// The order of tries is MAC prefix, then screen size key, then "0". Any exception, including a
	// missing MAC, moves on to the next source.
	try {
		uniqueId = getMacAddressPrefix();
	} catch (Exception e) {
		try {
			uniqueId = getScreenSizeKey();
		} catch (Exception e1) {
			uniqueId = "0";
		}
	}
	return uniqueId;
}

/**
 * آیدی یونیک ترکیبی دستگاه را برمی گرداند
 *
 * @return : آیدی
 */
public String getUniqueId() {
	String deviceId1 = "", deviceId2 = "", deviceId3 = "", deviceId4 = "", totalDeviceId = "";
	try {
		deviceId1 = getMacAddressPrefix();
	} catch (Exception e) {
		deviceId1 = "aa";
	}
	try {
		deviceId2 = getSerialBasedId();
	} catch (Exception e) {
		deviceId2 = "bb";
	}
	try {
		deviceId3 = getAndroidId();
	} catch (Exception e) {
		deviceId3 = "cc";
	}
	try {
		deviceId4 = getScreenSizeKey();
	} catch (Exception e) {
		deviceId4 = "dd";
	}
	// deviceId4 is used only when all three other parts failed. A part that returns null instead
	// of throwing is joined as the text "null".
	totalDeviceId = deviceId1 + deviceId2 + deviceId3;
	if (totalDeviceId.equalsIgnoreCase("aabbcc"))
		totalDeviceId = deviceId4;
	// The result is null when nothing usable was found, either because it is empty or because the
	// screen key failed as well.
	if (isNullOrEmpty(totalDeviceId) || totalDeviceId.equalsIgnoreCase("dd")) {
		totalDeviceId = null;
	}
	return totalDeviceId;
}

/**
 * رشته ثابت بلند را برمی گرداند
 *
 * @return : رشته ثابت
 */
public String getLongCode() {
	return "YD9f1Bfni+VVn+giaRsVmaHIoR2L2bl844uvOhUYLW9TGWmmFZgCyHuXaJ5q0ucEui372ELHWyDLQLh+j9bRxtilWSrOGlOlixrKQ";
}

/**
 * رشته ثابت کوتاه را برمی گرداند
 *
 * @return : رشته ثابت
 */
public String getShortCode() {
	return "Da8E1";
}

/**
 * فضای خالی حافظه داخلی گوشی را بر حسب مگابایت بر می گرداند
 *
 * @return : مگابایت
 */
public long getFreeSpaceMb() {
	StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
	// The block size is cast to long before multiplying so that large storage does not overflow
	// int.
	long bytesAvailable = (long) stat.getBlockSize() * stat.getAvailableBlocks();
	// 1048576 is 2^20 bytes. Integer division rounds down, so 4096-byte blocks × 1000 available
	// blocks gives 4096000 bytes, which is 3 MB.
	long megAvailable = bytesAvailable / 1048576;
	return megAvailable;
}

/**
 * ده نویسه اول آدرس مک دستگاه را بدون دونقطه برمی گرداند
 *
 * @return : ده نویسه اول آدرس مک
 */
public String getMacAddressPrefix() {
	// This drops the colons and keeps the first 10 hex characters, so "aa:bb:cc:dd:ee:ff" becomes
	// "aabbccddee". It throws if there is no MAC or the result is shorter than 10, and callers
	// rely on that to fall back.
	return ((WifiManager) activity.getSystemService(Context.WIFI_SERVICE))
			.getConnectionInfo().getMacAddress().replace(":", "").substring(0,
					10);
}

/**
 * شناسه ای از طول فیلدهای Build و شماره سریال دستگاه می سازد. اگر شماره
 * سریال خوانده نشود، رشته "serial" به جای آن قرار می گیرد
 *
 * @return : شناسه ساخته شده
 */
public String getSerialBasedId() {
	String serial = "";
	// The parts are joined left to right onto the string "35", so each length mod 10 is appended
	// as one digit, not added. For example, a BOARD of length 12 and a BRAND of length 6 give
	// "3526" before the remaining five digits.
	String deviceId = "35" +
			Build.BOARD.length() % 10 + Build.BRAND.length() % 10
			+ Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10
			+ Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
			+ Build.PRODUCT.length() % 10;
	try {
		// The static field is read by reflection, so get takes null. If it succeeds the method
		// returns here, and the line after the catch runs only when reading fails.
		serial = android.os.Build.class.getField("SERIAL").get(null).toString();
		return deviceId + serial;
	} catch (Exception e) {
		serial = "serial";
	}
	return deviceId + serial;
}

/**
 * شناسه اندروید دستگاه را برمی گرداند
 *
 * @return : شناسه اندروید
 */
public String getAndroidId() {
	return android.provider.Settings.Secure.getString(
			activity.getContentResolver(),
			android.provider.Settings.Secure.ANDROID_ID);
}

/**
 * کلید سایز صفحه گوشی را برمی گرداند
 *
 * @return : سایز صفحه گوشی، ابتدا بعد کوچکتر و سپس بعد بزرگتر
 */
@SuppressWarnings("deprecation")
public String getScreenSizeKey() {
	Display display = ((WindowManager) activity
			.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	DisplayMetrics displayMetrics = new DisplayMetrics();
	display.getMetrics(displayMetrics);
	int width = 0, height = 0;
	if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
		width = displayMetrics.widthPixels;
		height = displayMetrics.heightPixels;
	} else {
		width = displayMetrics.heightPixels;
		height = displayMetrics.widthPixels;
	}
	// The shorter side comes first with no separator, so the key is the same in both orientations.
	// For example, 1080×1920 gives "10801920".
	String screenSize = String.valueOf(height) + String.valueOf(width);
	return screenSize;
}

/**
 * هدایت کاربر برای امتیاز دهی به برنامه و ثبت وضعیت رای دهی کاربر
 */
public void rateApp() {
	if (isNetworkConnected()) {
		SharedPreferences prefs = activity.getSharedPreferences(
				"myPreferences", Context.MODE_PRIVATE);
		prefs.edit().putBoolean("star", true).commit();
		try {
			// If no activity handles the app link, startActivity throws and the web address is
			// opened instead. The "star" flag is already saved before either launch.
			Intent bazaar = new Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=com.teltevan.sanadic"));
			activity.startActivity(bazaar);
		} catch (Exception e) {
			Intent bazaar = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/?id=com.teltevan.sanadic"));
			activity.startActivity(bazaar);
		}
	} else {
		Toast.makeText(activity, "خطا در اتصال به اینترنت", Toast.LENGTH_LONG)
				.show();
	}
}

/**
 * در ماه دسامبر 2014 تا پیش از روز 31 مقدار نادرست و در غیر این صورت
 * مقدار درست برمی گرداند
 *
 * @return : درستی یا نادرستی دوره آزمایشی به صورت بولین
 */
public boolean isTrialValid() {
	Calendar cal = Calendar.getInstance();
	int year = cal.get(Calendar.YEAR), month = cal.get(Calendar.MONTH), day = cal
			.get(Calendar.DAY_OF_MONTH);
	// Calendar.MONTH is zero-based, so 11 is the twelfth month. This returns false only in that
	// month of the hard-coded year, before day 31.
	if (year == 2014 && month == 11 && day < 31)
		return false;
	else
		return true;
}

/**
 * برآورد روزهای باقیمانده از دوره آزمایشی را برمی گرداند
 *
 * @return : تعداد روزهای باقیمانده
 */
public int getDaysRemaining() {
	Calendar cal = Calendar.getInstance();
	int year = cal.get(Calendar.YEAR), month = cal.get(Calendar.MONTH), day = cal
			.get(Calendar.DAY_OF_MONTH);
	int daysLeft = 0;
	if (year == 2014 && month == 11)
		daysLeft = 31 - day;
	else
		daysLeft = 0;
	return daysLeft;
}

/**
 * متن زمان جاری را با فرمت مورد نظر ما برمی گرداند
 *
 * @return : رشته تاریخ و زمان جاری
 */
@SuppressLint("SimpleDateFormat")
public String getCurrentDateTimeText() {
	String timeStamp = "";
	// If the Persian date fails, a Gregorian day/month/year with time is used. If that also fails,
	// the date is used without time.
	try {
		PersianDate today = new PersianDate();
		Calendar c = Calendar.getInstance();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss ");
		String time = simpleDateFormat.format(c.getTime());
		timeStamp = today.getDateText()
				+ " ساعت "
				+ time;
	} catch (Exception ex) {
		try {
			Calendar now = Calendar.getInstance();
			int year = now.get(Calendar.YEAR);
			int month = now.get(Calendar.MONTH) + 1;
			int day = now.get(Calendar.DAY_OF_MONTH);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"HH:mm:ss ");
			String time = simpleDateFormat.format(now.getTime());
			timeStamp = day + "/" + month + "/" + year + " ساعت " + time;
		} catch (Exception exx) {
			Calendar now = Calendar.getInstance();
			int year = now.get(Calendar.YEAR);
			int month = now.get(Calendar.MONTH) + 1;
			int day = now.get(Calendar.DAY_OF_MONTH);
			timeStamp = day + "/" + month + "/" + year;
		}
	}
	return timeStamp;
}
}
