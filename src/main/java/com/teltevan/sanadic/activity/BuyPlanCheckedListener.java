/*
 * Reacts to the plan radio buttons on BuyActivity. Choosing the deals option swaps the price image
 * and sets premiumKey to "deals"; any other option sets the premium image and key. When the "star"
 * preference is false, selecting deals also builds and shows a dialog. Its buttons use
 * BuyDealsActivateListener and BuyDealsCloseListener, and both reach the dialog through this
 * listener's dialog field. The dialog's dismiss listener reads the activity's allowed flag to
 * decide whether to check radioNo.
 */
package com.teltevan.sanadic.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltevan.sanadic.R;

class BuyPlanCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final BuyActivity activity;
    /**
     * Holds the latest deals dialog. It is replaced each time deals is picked while "star" is
     * false, and the button listeners read it to dismiss the dialog.
     */
    Dialog dialog;

	BuyPlanCheckedListener(BuyActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId == R.id.active_star_bazaar_yes){
        	activity.priceImage.setImageResource(R.drawable.deals_price);
        	activity.premiumKey = "deals";
        	SharedPreferences pref = activity.preferences;
        	// Defaults to false, so the dialog keeps appearing until the preference is stored as
        	// true.
        	boolean starAvailable = pref.getBoolean("star", false);
        	if(!starAvailable){
        		dialog = new Dialog(activity);
        		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        		dialog.setContentView(R.layout.star_bazaar_dialog_layout);
                // Set before show, so closing by either button or by back runs the same dismiss
                // logic.
                dialog.setOnDismissListener(new BuyDialogDismissListener(this));
            	
            	ImageView closeBtn = (ImageView) dialog.findViewById(R.id.btn_close);
            	Button starActivateBtn = (Button) dialog.findViewById(R.id.btn_star);
            	TextView dealsInfo = (TextView) dialog.findViewById(R.id.tv_deals);
            	TextView dayExpire = (TextView) dialog.findViewById(R.id.tv_day_expire);
            	// If getDaysRemaining throws, the countdown view is made invisible and the dialog
            	// is still shown.
            	try{
            		int days = activity.userInfo.getDaysRemaining();
            		String txt = String.valueOf(days) + " روز دیگر";
            		dayExpire.setText(txt);
            	}catch(Exception e){
            		dayExpire.setVisibility(View.INVISIBLE);
            	}
                starActivateBtn.setOnClickListener(new BuyDealsActivateListener(this));
                // Lets the deals description scroll when its text is longer than the view.
                dealsInfo.setMovementMethod(new ScrollingMovementMethod());
                closeBtn.setOnClickListener(new BuyDealsCloseListener(this));
                dialog.show();
        	}
        }else{
        	activity.priceImage.setImageResource(R.drawable.price_icon);
        	activity.premiumKey = "premium";
        }
	}
}
