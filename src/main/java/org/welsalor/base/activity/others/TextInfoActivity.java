/*
 * Builds its view in code: a padded TextView inside a ScrollView, with the title and the text
 * taken from the starting intent's extras.
 */
package org.welsalor.base.activity.others;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import org.welsalor.gdbase.activity.BaseGDActivity;

/**
 * Shows a text under a title, both from the extras "_title_" and "_content_" (privacy, about).
 */
public class TextInfoActivity extends BaseGDActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("_title_"));
		TextView text = new TextView(this);
		// Padding is in pixels, not dp.
		text.setPadding(32, 32, 32, 32);
		text.setText(getIntent().getStringExtra("_content_"));
		ScrollView scroll = new ScrollView(this);
		scroll.addView(text);
		setContentView(scroll);
	}
}
