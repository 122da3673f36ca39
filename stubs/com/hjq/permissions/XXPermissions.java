package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for com.hjq:xxpermissions (not served): asks the system for the permissions through a
 * hidden fragment and calls onGranted when all were granted (at once if they already are).
 */
public class XXPermissions {
	private final Activity mActivity;
	private String[] mPermissions;

	private XXPermissions(Activity activity) {
		mActivity = activity;
	}

	public static XXPermissions with(Activity activity) {
		return new XXPermissions(activity);
	}

	public XXPermissions permission(String... permissions) {
		mPermissions = permissions;
		return this;
	}

	public void request(OnPermissionCallback callback) {
		for (String p : mPermissions) {
			if (mActivity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
				RequestFragment f = new RequestFragment();
				f.mCallback = callback;
				f.mPermissions = mPermissions;
				mActivity.getFragmentManager().beginTransaction().add(f, "permission").commitAllowingStateLoss();
				return;
			}
		}
		callback.onGranted(new ArrayList<>(Arrays.asList(mPermissions)), true);
	}

	public static class RequestFragment extends Fragment {
		OnPermissionCallback mCallback;
		String[] mPermissions;

		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			if (mPermissions != null) requestPermissions(mPermissions, 1);
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
			List<String> granted = new ArrayList<>();
			for (int i = 0; i < permissions.length; i++) {
				if (results[i] == PackageManager.PERMISSION_GRANTED) granted.add(permissions[i]);
			}
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			// A partial or empty grant calls nothing here. The library calls onGranted with all
			// false for a partial grant, and onDenied for the refused permissions.
			if (mCallback != null && !granted.isEmpty() && granted.size() == permissions.length) {
				mCallback.onGranted(granted, true);
			}
		}
	}
}
