package org.welsalor.statics;

/** Stand-in for the statistics bridge given to ActivityHelper (AHBorner); that module is not part of this build. */
public class StaticBridgeImpl {
}
