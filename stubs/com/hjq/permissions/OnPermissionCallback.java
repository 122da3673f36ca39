package com.hjq.permissions;

import java.util.List;

/** Stand-in for com.hjq:xxpermissions' callback (not served): told when the permissions were granted. */
public interface OnPermissionCallback {
	/**
	 * Unlike the library's callback, this one has no onDenied, so a refusal reports nothing.
	 */
	void onGranted(List<String> permissions, boolean all);
}
