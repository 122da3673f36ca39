package org.welsalor.tl.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.welsalor.tl.AppTestBase;

public class HomeActivityTest extends AppTestBase {
	@Test
	public void startShowsCategoryTabsAndSampleTask() {
		HomeActivity home = start(HomeActivity.class);
		TabWidget tabs = home.getTabWidget();
		System.out.println("tabs " + tabs.getTabCount());
		for (int i = 0; i < tabs.getTabCount(); i++) {
			System.out.println(((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
		}
		ListView list = (ListView) home.getCurrentActivity().findViewById(android.R.id.list);
		System.out.println("rows " + list.getCount());
	}
}
