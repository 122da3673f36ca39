package org.welsalor.repeat;

/** Stand-in for the repeat (recurring) rules bridge given to ActivityHelper (AHBorner); that module is not part of this build. */
public class RepeatBridgeImpl {
}
