package org.welsalor.privacy;

/** Stand-in for the privacy-policy bridge given to ActivityHelper (AHBorner); that module is not part of this build. */
public class PrivacyBridgeImpl {
}
