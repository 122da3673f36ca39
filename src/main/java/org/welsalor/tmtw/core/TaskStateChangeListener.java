/*
 * Callback for a change to a task's finished state, handing over the row's checkbox image and
 * title.
 */
package org.welsalor.tmtw.core;

import android.widget.ImageView;
import android.widget.TextView;

public interface TaskStateChangeListener {

	public abstract void onStateChanged(long taskId, int position, ImageView imageView, TextView title);

}
