package org.welsalor.toast;

/** Stand-in for the toast bridge given to ActivityHelper (AHBorner); that module is not part of this build. */
public class ToastBridgeImpl {
}
