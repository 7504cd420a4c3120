// Stand-in for the back-ported NumberPicker widget (net.simonvt.numberpicker): the framework
// android.widget.NumberPicker, which has the same members.
package net.simonvt.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {

	public NumberPicker(Context context) {
		super(context);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
