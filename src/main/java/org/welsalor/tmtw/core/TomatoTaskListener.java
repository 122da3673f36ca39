/*
 * Callbacks from a task row: a finished-state toggle, with the row's checkbox and title views, and
 * a tomato click.
 */
package org.welsalor.tmtw.core;

import android.widget.ImageView;
import android.widget.TextView;

public interface TomatoTaskListener {

	public abstract void onStateChanged(long taskId, int position, ImageView imageView, TextView title);

	public abstract void onClickTomato(long taskId, int position);

}
