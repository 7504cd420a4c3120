// Stand-in for the StandOut library's StandOutWindow (wei.mark.standout): a Service that shows
// the subclass's windows through the WindowManager, closes one or all of them and posts the
// subclass's persistent notification.
package wei.mark.standout;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import wei.mark.standout.ui.Window;

public abstract class StandOutWindow extends Service {

	public static final int DEFAULT_ID = 0;

	private static final String ACTION_SHOW = "wei.mark.standout.SHOW";
	private static final String ACTION_CLOSE = "wei.mark.standout.CLOSE";
	private static final String EXTRA_ID = "id";
	private static final String CHANNEL_ID = "standout";

	private SparseArray<Window> windows = new SparseArray<Window>();

	public abstract String getAppName();

	public abstract int getAppIcon();

	public abstract void createAndAttachView(int id, FrameLayout frame);

	public abstract StandOutLayoutParams getParams(int id, Window window);

	public abstract String getPersistentNotificationMessage(int id);

	public abstract Intent getPersistentNotificationIntent(int id);

	public int getFlags(int id) {
		return 0;
	}

	public static void show(Context context, Class<? extends StandOutWindow> cls, int id) {
		context.startService(new Intent(context, cls).setAction(ACTION_SHOW).putExtra(EXTRA_ID, id));
	}

	/**
	 * Closing all windows here stops the service outright, unlike the StandOut library, which
	 * starts the service with a close-all action and closes each window in turn.
	 */
	public static void closeAll(Context context, Class<? extends StandOutWindow> cls) {
		// onDestroy removes the windows
		context.stopService(new Intent(context, cls));
	}

	public static Intent getCloseIntent(Context context, Class<? extends StandOutWindow> cls, int id) {
		return new Intent(context, cls).setAction(ACTION_CLOSE).putExtra(EXTRA_ID, id);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int id = intent.getIntExtra(EXTRA_ID, DEFAULT_ID);
		if (ACTION_SHOW.equals(intent.getAction()))
			showWindow(id);
		else if (ACTION_CLOSE.equals(intent.getAction()))
			closeWindow(id);
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		for (int i = 0; i < windows.size(); i++)
			closeView(windows.keyAt(i), windows.valueAt(i));
		windows.clear();
		super.onDestroy();
	}

	private void showWindow(int id) {
		if (windows.get(id) != null)
			return;
		// an overlay can't be added before the user grants it (API 23+)
		if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
			closeWindow(id);
			return;
		}
		Window window = new Window(this);
		createAndAttachView(id, window);
		((WindowManager) getSystemService(WINDOW_SERVICE)).addView(window, getParams(id, window));
		windows.put(id, window);

		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getAppName(),
					NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		PendingIntent pIntent = PendingIntent.getService(this, id, getPersistentNotificationIntent(id),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		builder.setSmallIcon(getAppIcon()).setContentTitle(getAppName())
				.setContentText(getPersistentNotificationMessage(id)).setContentIntent(pIntent).setOngoing(true);
		// The notification is only posted with notify, so the service never becomes a foreground
		// service, unlike the StandOut library, which hands the first persistent notification to
		// startForeground.
		notificationManager.notify(getClass().getName(), id, builder.build());
	}

	private void closeWindow(int id) {
		Window window = windows.get(id);
		if (window != null) {
			closeView(id, window);
			windows.remove(id);
		}
		if (windows.size() == 0)
			stopSelf();
	}

	private void closeView(int id, Window window) {
		((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(window);
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(getClass().getName(), id);
	}

	/**
	 * Size and place of a window; Integer.MIN_VALUE for xpos or ypos centres it on that axis.
	 */
	public static class StandOutLayoutParams extends WindowManager.LayoutParams {

		public StandOutLayoutParams(int id, int w, int h, int xpos, int ypos) {
			super(w, h, Build.VERSION.SDK_INT >= 26 ? TYPE_APPLICATION_OVERLAY : TYPE_PHONE,
					FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
			gravity = (xpos == Integer.MIN_VALUE ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT)
					| (ypos == Integer.MIN_VALUE ? Gravity.CENTER_VERTICAL : Gravity.TOP);
			x = xpos == Integer.MIN_VALUE ? 0 : xpos;
			y = ypos == Integer.MIN_VALUE ? 0 : ypos;
		}
	}
}
