/*
 * Handles a tap on a row's download button and decides which dialog follows. An installed
 * dictionary gets only a toast. Otherwise the needed space, which is the installed size plus the
 * rounded-up download size, is compared with free space, and a shortfall opens the space dialog.
 * With enough space, database counters and the premium, onlyPremium3 and star preferences choose
 * between starting the download and one of two purchase dialogs. The clicked button and position
 * are stored on the adapter first so that onInstallFinished can update them.
 */
package com.teltevan.sanadic.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltevan.sanadic.R;
import com.teltevan.sanadic.model.DictionaryInfo;

import java.util.HashMap;

class DownloadClickListener implements View.OnClickListener {
	/**
	 * Row position given by getView; it indexes owner.dictionaries, not the adapter's items.
	 */
	private final int position;
	final DictionaryDownloadAdapter owner;

	DownloadClickListener(DictionaryDownloadAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	@SuppressLint({ "InlinedApi", "NewApi" })
	public void onClick(View view) {

		DictionaryInfo stored = owner.database
				.getDictionaryByIdentifier(((DictionaryInfo) this.owner.dictionaries
						.get(this.position)).getIdentifier());

		// a stored db path means this dictionary is already installed
		if (!owner.storage.isNullOrEmpty(stored.getDbName())) {
			Toast.makeText(this.owner.activity, "این دیکشنری قبلا دانلود شده است",
					Toast.LENGTH_LONG).show();

		} else {

			// Counters under keys "a" and "b" decide below whether this download starts without a
			// purchase dialog.
			HashMap counts = owner.database.getDictionaryCounts();

			// remember the button and position for use when installation
			// finishes
			owner.currentButton = (Button) view;
			owner.pendingPosition = position;

			// Both start at 0, so if a lookup below throws, needSpace < freeSpace is false and
			// only sizeUnknown lets the flow continue.
			int freeSpace = 0;
			int needSpace = 0;

			try {
				freeSpace = (int) owner.storage.getFreeSpaceMb();
				// find how much is needed for installation plus dictionary

				int dicSize = ((DictionaryInfo) owner.dictionaries.get(position)).getInstalledSizeMb();
				// The size text is parsed as a float and rounded up: "12.3" gives 13, so with an
				// installed size of 40, needSpace is 53 MB. Text that can't be parsed throws and
				// is caught below.
				int downloadSize = (int) Math.ceil(Float.valueOf(((DictionaryInfo) owner.dictionaries.get(position))
								.getSizeMb()));

				needSpace = dicSize + downloadSize;
			} catch (Exception e) {
				e.printStackTrace();
				// The flag lives on the adapter, so it also affects later clicks, not just this
				// one.
				owner.sizeUnknown = true;

			}

			// continue if enough space is available or the size is unknown
			if ((needSpace < freeSpace) || owner.sizeUnknown) {
				// Starts the download when counter b is 0, or when counter a is 1 and this entry's
				// identifier equals "1000000000".
				if (((Integer) counts.get("b")) == 0 ||
						(((Integer) counts.get("a")) == 1 && (((DictionaryInfo) owner.dictionaries
								.get(position)).getIdentifier()
								.equalsIgnoreCase("1000000000"))))
				{

						this.owner.showDownloadDialog(position);
				} else if (owner.prefs.getBoolean("premium", false)) {
						this.owner.showDownloadDialog(position);
				} else {
					// With neither onlyPremium3 nor star set, the dialog offers both buying and
					// rating; the else branch offers buying only.
					if (!owner.prefs.getBoolean("onlyPremium3", false)
							&& !owner.prefs.getBoolean("star", false)) {

						owner.dialog = new Dialog(owner.activity);
						owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						owner.dialog.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						owner.dialog.setContentView(R.layout.buystar_dialog_layout);
						Button buyButton = (Button) owner.dialog.findViewById(R.id.btn_go_buy);
						Button starButton = (Button) owner.dialog.findViewById(R.id.btn_go_star);
						ImageView closeButton = (ImageView) owner.dialog.findViewById(R.id.btn_close);

						ImageView dealsImage = (ImageView) owner.dialog
								.findViewById(R.id.image_deals_in_bazaar);
						TextView notetxt = (TextView) owner.dialog.findViewById(R.id.tv_note);

						TextView dayExpireRemainedText = (TextView) owner.dialog
								.findViewById(R.id.tv_day_expire);

						// If getDaysRemaining throws, the expiry text is hidden rather than left
						// showing the layout text.
						try {
							dayExpireRemainedText.setText(""
									+ owner.storage.getDaysRemaining() + " روز دیگر");
						} catch (Exception IgnoreException) {
							dayExpireRemainedText.setVisibility(View.INVISIBLE);
						}

						if (owner.prefs.getBoolean("onlyPremium3", false)) {
							starButton.setVisibility(View.GONE);
							dealsImage.setVisibility(View.GONE);

							notetxt.setText("برای دانلود و نصب بیش از یک دیکشنری نیاز به فعال کردن نسخه کامل می باشد.\nبا ارتقاء اپلیکیشن به نسخه کامل علاوه بر فعال شدن تمام امکانات اپلیکیشن، امکان دانلود ونصب نامحدود دیکشنری را خواهید داشت.");
						}

						// Each button listener keeps this listener and reaches the adapter's
						// dialog, activity and helper through owner.owner.
						buyButton
								.setOnClickListener(new BuyDialogListener(this));
						starButton.setOnClickListener(new StarListener(this));

						closeButton.setOnClickListener(new CloseStarListener(this));
						owner.dialog.show();
					} else {
						owner.dialog = new Dialog(owner.activity);
						owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						owner.dialog.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						owner.dialog.setContentView(R.layout.buy_dialog_layout);
						Button buyButton = (Button) owner.dialog
								.findViewById(R.id.btn_go_buy);
						ImageView closeButton = (ImageView) owner.dialog
								.findViewById(R.id.btn_close);
						ImageView dealsImage = (ImageView) owner.dialog
								.findViewById(R.id.image_deals_in_bazaar);

						TextView dayExpireRemainedText = (TextView) owner.dialog
								.findViewById(R.id.tv_day_expire);

						try {
							dayExpireRemainedText.setText(""
									+ owner.storage.getDaysRemaining() + " روز دیگر");
						} catch (Exception IgnoreException) {
							dayExpireRemainedText.setVisibility(View.INVISIBLE);
						}

						// With onlyPremium3 set, the offer image and the expiry line are removed
						// from the purchase-only dialog.
						if (owner.prefs.getBoolean("onlyPremium3", false)) {
							dealsImage.setVisibility(View.GONE);
							dayExpireRemainedText.setVisibility(View.GONE);
						}

						buyButton.setOnClickListener(new BuyListener(this));
						closeButton.setOnClickListener(new CloseBuyListener(this));
						owner.dialog.show();
					}
				}
			} else {

				// The low-space dialog goes to spaceDialog and leaves owner.dialog alone. It shows
				// needSpace, which is 53 in the example above.
				owner.spaceDialog = new Dialog(owner.activity);
				owner.spaceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				owner.spaceDialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				owner.spaceDialog.setContentView(R.layout.space_size_dialog_layout);
				ImageView closeButton = (ImageView) owner.spaceDialog
						.findViewById(R.id.btn_close);
				((TextView) owner.spaceDialog.findViewById(R.id.tv_need_space))
						.setText("حداقل حافظه داخلی مورد نیاز برای نصب این دیکشنری "
								+ needSpace + " مگابایت");
				closeButton.setOnClickListener(new CloseSpaceListener(this));
				owner.spaceDialog.show();

			}

		}

	}

}
