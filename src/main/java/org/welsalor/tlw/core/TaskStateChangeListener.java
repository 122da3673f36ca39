package org.welsalor.tlw.core;

import android.widget.ImageView;
import android.widget.TextView;

public interface TaskStateChangeListener {
    /**
     * Called with the old and new state, plus the row's views to update.
     */
    public void onStateChanged(long id, int state, int newState, ImageView checkImage, TextView titleText);
}
