/*
 * Starts the app once and waits for the bundled dictionary to fill the search list. It then prints
 * every visible, non-empty text on the screen and saves the screen as a PNG image. collectTexts
 * walks the view tree depth-first, starting at the window's decor view.
 */
package com.teltevan.sanadic;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teltevan.sanadic.activity.DictionaryActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command: launches the app, prints the texts on its first screen and writes it to target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

	@Test
	public void firstStartShowsTheBundledDictionary() throws Exception {
		DictionaryActivity activity = AppRunner.start();
		ListView list = (ListView) activity.findViewById(R.id.list_search);
		AppRunner.waitFor(() -> list.getAdapter().getCount() > 40);

		View screen = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collectTexts(screen, texts);
		System.out.println("Screen texts: " + texts);
		assertTrue(texts.toString(), texts.contains("able") && texts.contains("about"));

		// Native graphics mode makes draw render real pixels; the bitmap takes the decor view's
		// laid-out width and height.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist
		// or the stream fails to open.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void collectTexts(View view, List<String> texts) {
		// A view that is invisible or gone is skipped together with its whole subtree, so only
		// texts a user could see are collected.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
	}
}
