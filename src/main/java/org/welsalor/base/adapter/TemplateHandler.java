/*
 * Fills the five text slots of a row from one data object. A subclass overrides the slot getters
 * it uses. fill finds each slot's TextView by id and passes it to apply with the item the getter
 * returned. The base getters return null, so any slot a subclass leaves alone stays hidden. getId
 * supplies the row's id.
 */
package org.welsalor.base.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.welsalor.base.R;
import org.welsalor.base.other.TemplateItem;

/**
 * Fills a template row (layout template_item) from one data object: each slot shows the
 * TemplateItem returned for it, and a null item leaves the slot hidden.
 */
public abstract class TemplateHandler {
	public abstract long getId(Object data);

	public TemplateItem getTopLeft(Object data) {
		return null;
	}

	public TemplateItem getTopRight(Object data) {
		return null;
	}

	public TemplateItem getBottomRight(Object data) {
		return null;
	}

	public TemplateItem getCenterLeft(Object data) {
		return null;
	}

	public TemplateItem getCenterRight(Object data) {
		return null;
	}

	public boolean supportDelete() {
		return false;
	}

	public void fill(View row, Object data) {
		apply((TextView) row.findViewById(R.id.top_left), getTopLeft(data));
		apply((TextView) row.findViewById(R.id.top_right), getTopRight(data));
		apply((TextView) row.findViewById(R.id.center_left), getCenterLeft(data));
		apply((TextView) row.findViewById(R.id.center_right), getCenterRight(data));
		apply((TextView) row.findViewById(R.id.bottom_right), getBottomRight(data));
	}

	public static void apply(TextView tv, TemplateItem item) {
		// Visibility is set on every call, so in a recycled row a slot hidden for an earlier item
		// shows again when this item has text for it.
		tv.setVisibility(item == null ? View.GONE : View.VISIBLE);
		if (item == null) {
			return;
		}
		tv.setText(item.text);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.fontSize);
		tv.setTextColor(item.textColor);
		tv.setSingleLine(item.singleLine);
		tv.setPadding(item.paddingLeft, item.paddingTop, item.paddingRight, item.paddingBottom);
		if (item.bkRes != 0) {
			tv.setBackgroundResource(item.bkRes);
		}
		// A drawable object wins over a resource id; with neither, the slot's compound drawables
		// are left as they were.
		if (item.icon != null) {
			tv.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
		} else if (item.iconRes != 0) {
			tv.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
		}
	}
}
