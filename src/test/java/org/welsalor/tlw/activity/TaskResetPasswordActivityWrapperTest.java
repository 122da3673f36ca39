/*
 * Checks that the reset-password screen accepts a text only when the app finds it: an unknown text
 * leaves the screen open with the not-found toast, and "around" closes it with RESULT_OK.
 */
package org.welsalor.tlw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.welsalor.base.input.EditInput;
import org.welsalor.tl.AppTestBase;
import org.welsalor.tl.activity.TaskResetPasswordActivity;
import org.welsalor.tlw.R;

public class TaskResetPasswordActivityWrapperTest extends AppTestBase {
	@Test
	public void textOfATaskProvesTheOwner() {
		Activity a = start(TaskResetPasswordActivity.class);
		ViewGroup pane = a.findViewById(R.id.content_pane);
		// The input is the content pane's first child, and the confirm control is the second child
		// of the pane's parent, so a layout change there breaks both clicks.
		EditInput text = (EditInput) pane.getChildAt(0);
		text.setText("nothing like it");
		((ViewGroup) pane.getParent()).getChildAt(1).performClick();
		assertFalse(a.isFinishing());
		assertEquals(a.getString(R.string.text_not_found), ShadowToast.getTextOfLatestToast());

		text.setText("around");
		((ViewGroup) pane.getParent()).getChildAt(1).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}
}
