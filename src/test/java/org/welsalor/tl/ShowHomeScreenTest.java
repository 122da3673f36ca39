/*
 * Starts HomeActivity on a 360x640 dp xhdpi screen and reads its tab labels and the current tab's
 * rows. It prints these with the visible texts of the content. It expects the seeded "Life" tab
 * with its one task. Only when asked does it draw the window into a PNG file.
 */
package org.welsalor.tl;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.welsalor.tl.activity.HomeActivity;

/**
 * The app's start: the home screen with its category tabs and the seeded task. Prints what the
 * screen shows; with -DshowScreen=true (and -Drobolectric.graphicsMode=NATIVE for real pixels) it
 * also saves target/home-screen.png.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowHomeScreenTest extends AppTestBase {
	@Test
	public void homeShowsCategoryTabsAndSampleTask() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		String labels = tabLabels(home);
		// The rows are in the current tab's activity, not in HomeActivity's own view.
		ListView list = home.getCurrentActivity().findViewById(android.R.id.list);
		List<String> rows = new ArrayList<>();
		// getChildCount counts only the rows laid out on screen, not the whole adapter.
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(((TextView) list.getChildAt(i).findViewById(org.welsalor.tlw.R.id.title)).getText() + "  "
					+ ((TextView) list.getChildAt(i).findViewById(org.welsalor.tlw.R.id.deadline)).getText());
		}
		System.out.println("title: " + home.getTitle() + "\nsegments: " + texts(home.findViewById(android.R.id.content))
				+ "\ntabs: " + labels + "\nrows: " + rows);
		assertEquals("[Life (1), Finished, All (1)]", labels);
		assertEquals(1, rows.size());
		// Boolean.getBoolean reads the system property "showScreen", so the image is saved only
		// when it is "true".
		if (Boolean.getBoolean("showScreen")) {
			View screen = home.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size, which the qualifiers above decide.
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
				// PNG is lossless, so the quality value of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("saved target/home-screen.png");
		}
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + " ";
		}
		StringBuilder sb = new StringBuilder();
		// The tab bar's texts are skipped because the labels are printed separately, and hidden
		// groups are skipped. A TextView is printed even when hidden, since it returns before this
		// check.
		if (view instanceof ViewGroup && !(view instanceof TabWidget) && view.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
