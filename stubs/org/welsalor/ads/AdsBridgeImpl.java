package org.welsalor.ads;

/** Stand-in for the ads bridge given to ActivityHelper (AHBorner); that module is not part of this build. */
public class AdsBridgeImpl {
}
