package org.welsalor.tlw.core;

import android.widget.ImageView;
import android.widget.TextView;

public interface TaskStateChangeListener {
    /**
     * Called with the task's priority and list position, plus the row's views to update.
     */
    public void onStateChanged(long id, int priority, int position, ImageView checkImage, TextView titleText);
}
