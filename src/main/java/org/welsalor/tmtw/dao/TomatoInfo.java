/*
 * Holds one tomato row as read and written by TomatoDao. It has constants for the state and type
 * codes, plus helpers that test them or derive times in milliseconds.
 */
package org.welsalor.tmtw.dao;

public class TomatoInfo {
    public static final int STATE_RUNING = 1;

    public static final int STATE_STOPED = 2;

    public static final int TOMATO_TYPE_WORK = 1;
    public static final int TOMATO_TYPE_SHORT_REST = 2;
    public static final int TOMATO_TYPE_LONG_REST = 3;

    public long id;
    public long taskId;
    public String taskName;
    public long startTime;
    public long endTime;
    public long finishTime;
    public int state;
    public int type;
    public int module;

    public boolean isStoped() {
        return state == STATE_STOPED;
    }

    public boolean isStarted() {
        return state == STATE_RUNING;
    }

    public boolean isWork() {
        return type == TOMATO_TYPE_WORK;
    }

    public boolean isShortRest() {
        return type == TOMATO_TYPE_SHORT_REST;
    }

    public boolean isLongRest() {
        return type == TOMATO_TYPE_LONG_REST;
    }

    public long getOverTime() {
        // Gives the actual end: finishTime when it is set, otherwise the planned endTime.
        return finishTime > 0 ? finishTime : endTime;
    }

    public long getLeftTimes() {
        // Goes negative once endTime has passed.
        return endTime - System.currentTimeMillis();
    }

    public long getTotalTimes() {
        // Gives the planned length and ignores finishTime.
        return endTime - startTime;
    }
}
