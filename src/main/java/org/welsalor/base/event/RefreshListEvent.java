package org.welsalor.base.event;

/** The rows changed: each open list reads them again (ActivityHelper.requireRefresh). */
public class RefreshListEvent {
}
