/*
 * Keeps the submit screen and adds only the picker's page layout inside it.
 */
package org.welsalor.gdbase.activity;

import android.view.View;
import android.view.ViewGroup;

import org.welsalor.base.R;
import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.activity.utils.SelectBkImageActivityWrapper;

/**
 * The background picker: the pages of images with the gallery and color buttons above the OK
 * button.
 */
public class SelectBkImageActivity extends SubmitableActivity {
	@Override
	protected ActivityWrapper createWrapper() {
		return new SelectBkImageActivityWrapper(this) {
			@Override
			public View createContentView() {
				View root = super.createContentView();
				// The picker's layout is inflated into content_pane of the wrapper's view and
				// attached there, since a parent is given.
				getLayoutInflater().inflate(R.layout.select_bk_image, (ViewGroup) root.findViewById(R.id.content_pane));
				return root;
			}
		};
	}
}
