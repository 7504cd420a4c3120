// Stand-in for the StandOut library's Window (wei.mark.standout.ui): the frame that a
// StandOutWindow fills with the subclass's view and adds to the WindowManager.
package wei.mark.standout.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class Window extends FrameLayout {

	public Window(Context context) {
		super(context);
	}
}
