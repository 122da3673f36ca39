/*
 * Gathers the items of two portal handlers, for now or for one day, into one list sorted by
 * priority and then by date. It also flattens an item's row view into text and runs an item's or a
 * handler's menu entries. Each list comes from whichever handler call matches the day, and sorting
 * happens only after every handler has added its items. The menus and the "new" entry are run with
 * the host activity as their context.
 */
package org.welsalor.tl.portal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.welsalor.base.portal.PortalHandler;
import org.welsalor.base.portal.PortalListItemHandler;
import org.welsalor.base.portal.PortalMenuItemInfo;
import org.welsalor.tlw.portal.TaskPortalHandler;
import org.welsalor.tmtw.portal.TomatoPortalHandler;

/**
 * Plays the part of the portal (the author's agenda screen, not part of this app) that loads
 * TaskPortalHandler and TomatoPortalHandler: lists their items for now or for a day in portal
 * order, shows an item's row text and runs an item's or a handler's menu.
 */
public class PortalExample {
	/**
	 * Handlers are asked in this order, and the sort is stable, so task items stay ahead of tomato
	 * items that tie on both priority and date.
	 */
	public final List<PortalHandler> handlers = new ArrayList<PortalHandler>();
	private final Activity mHost;

	public PortalExample(Activity host) {
		mHost = host;
		handlers.add(new TaskPortalHandler());
		handlers.add(new TomatoPortalHandler());
	}

	/**
	 * Items of every handler for now (day 0) or for the given day, by priority, then by date.
	 */
	public List<PortalListItemHandler> items(long day) {
		List<PortalListItemHandler> items = new ArrayList<PortalListItemHandler>();
		for (PortalHandler handler : handlers) {
			// Any day above 0 asks for that day's items; 0 or a negative value asks for the
			// portal's current items.
			items.addAll(day > 0 ? handler.getDayItems(mHost, day) : handler.getPortalItems(mHost));
		}
		Collections.sort(items, new Comparator<PortalListItemHandler>() {
			@Override
			public int compare(PortalListItemHandler a, PortalListItemHandler b) {
				if (a.getPriority() != b.getPriority()) {
					// Lower priority values come first; for example, priority 1 sorts before
					// priority 3.
					return a.getPriority() - b.getPriority();
				}
				int byDate = Long.compare(a.getDateSort(), b.getDateSort());
				// Only the first item's flag decides the direction. With dateSort 10 and 20 and a
				// descending first item, byDate is -1 and the result is 1, so the later date comes
				// first.
				return a.isDescendingSort() ? -byDate : byDate;
			}
		});
		return items;
	}

	/**
	 * The texts the item's row shows, joined by " | ".
	 */
	public static String text(PortalListItemHandler item) {
		StringBuilder sb = new StringBuilder();
		collect(item.createItemView(), sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		// Visibility and emptiness are checked only for text views. A hidden ViewGroup is still
		// walked, so its visible, non-empty text views are still collected.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
			// The separator goes only between texts, so "Buy milk" and "Today" give "Buy milk |
			// Today".
			sb.append(sb.length() > 0 ? " | " : "").append(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}

	/**
	 * Runs the item's menu entry with this label (e.g. R.string.finish); false when it has none.
	 */
	public static boolean runMenu(PortalListItemHandler item, int label) {
		for (PortalMenuItemInfo menu : item.getItemMenuItems()) {
			// Entries are matched by label resource id, and only the first match runs.
			if (menu.label == label) {
				item.onMenuItemClick(menu);
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs a handler's "new" entry (a new task, a new work record).
	 */
	public void runNew(PortalHandler handler) {
		PortalMenuItemInfo menu = handler.createNewMenuItem();
		// A listener takes precedence; an entry without one is opened as an activity of its
		// activityClass.
		if (menu.listener != null) {
			menu.listener.onMenuClicked(mHost);
		} else {
			mHost.startActivity(new Intent(mHost, menu.activityClass));
		}
	}
}
