/*
 * Works SelectBkImageActivity through each choice. A paid image is refused and starts
 * NeedOffersActivity, leaving the stored image unchanged. A free image is stored and returns home.
 * A color replaces the image, with -1 stored, and the task list shows it. A gallery photo stores
 * its uri, and a later color clears that uri.
 */
package org.welsalor.gdbase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.welsalor.base.Config;
import org.welsalor.base.R;
import org.welsalor.base.activity.NeedOffersActivity;
import org.welsalor.base.view.page.PagedView;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.HomeActivity;
import org.welsalor.tl.activity.TaskListActivity;

public class SelectBkImageActivityTest extends AppTestBase {
	@Test
	public void paidImageIsRefusedFreeImageColorAndPhotoAreStored() {
		SelectBkImageActivity picker = start(SelectBkImageActivity.class);
		// the picker opens on the first paid image: the offers stand-in answers unpaid
		assertEquals(View.VISIBLE, picker.findViewById(R.id.need_offers_img).getVisibility());
		ok(picker);
		assertEquals(NeedOffersActivity.class.getName(), nextStarted(picker).getComponent().getClassName());
		// The refused pick leaves the stored image at 3.
		assertEquals(3, Config.me().getBkImage());

		((PagedView) picker.findViewById(R.id.pagedView)).scrollToPage(1);
		// Page 1 has no badge, so OK stores it directly.
		assertEquals(View.GONE, picker.findViewById(R.id.need_offers_img).getVisibility());
		ok(picker);
		assertEquals(1, Config.me().getBkImage());
		// Storing a free image starts HomeActivity.
		assertEquals(HomeActivity.class.getName(), nextStarted(picker).getComponent().getClassName());

		picker = start(SelectBkImageActivity.class);
		picker.findViewById(R.id.colorBtn).performClick();
		// Accepting the color dialog without changes stores Color.GREEN, so green is its starting
		// color.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Color.GREEN, Config.me().getBkColor());
		assertEquals(-1, Config.me().getBkImage());
		// the task lists show it
		View list = start(TaskListActivity.class).findViewById(android.R.id.content);
		// TaskListActivity paints its content with the stored color as a ColorDrawable.
		assertEquals(Color.GREEN, ((ColorDrawable) list.getBackground()).getColor());

		// The permission is granted up front, so the gallery button starts the picker instead of
		// asking for access.
		shadowOf(picker.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
		picker.findViewById(R.id.galleyBtn).performClick();
		Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// The picker's uri becomes the background, and the image index stays -1.
		shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		assertEquals("content://media/1", Config.me().getBkImageFromGallery());
		assertEquals(-1, Config.me().getBkImage());
		picker.findViewById(R.id.colorBtn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Picking a color clears the stored gallery uri.
		assertNull(Config.me().getBkImageFromGallery());
	}

	private void ok(Activity picker) {
		ArrayList<View> found = new ArrayList<>();
		// OK is found by its text, and the first match is clicked.
		picker.getWindow().getDecorView().findViewsWithText(found, picker.getString(R.string.ok), View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		idle();
	}
}
