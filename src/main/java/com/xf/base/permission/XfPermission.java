/*
 * Chained setters fill in the permissions, the toast text and the callback, and start() needs all
 * three. start() runs the callback at once when everything is already granted. Otherwise it shows
 * the text, attaches a fragment without a view and asks through it, and the fragment calls back
 * only when every result is a grant.
 */
package com.xf.base.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.xf.base.utlis.XfToastUtlis;

/**
 * Asks for permissions and runs the successful action once all are granted. The answer comes back
 * to a headless fragment, so the activity need not pass it on.
 */
public class XfPermission {

	private static final String TAG = "XfPermission";

	private Activity mActivity;
	private String[] mPermissions;
	private String mMsg;
	private XfAction mSuccessful;

	private XfPermission(Activity activity) {
		mActivity = activity;
	}

	public static XfPermission getInstance(Activity activity) {
		return new XfPermission(activity);
	}

	public XfPermission Permission(String[] permissions) {
		mPermissions = permissions;
		return this;
	}

	public XfPermission PermissionMsg(String msg) {
		mMsg = msg;
		return this;
	}

	public XfPermission onSuccessful(XfAction action) {
		mSuccessful = action;
		return this;
	}

	public void start() {
		boolean granted = true;
		for (String permission : mPermissions) {
			// &= checks every permission without stopping early; an empty array leaves granted
			// true, so the callback gets an empty string.
			granted &= mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
		}
		if (granted) {
			mSuccessful.onAction(TextUtils.join(",", mPermissions));
			return;
		}
		XfToastUtlis.showShort(mActivity, mMsg);
		PermissionFragment fragment = new PermissionFragment();
		fragment.mPermission = this;
		// commitNow() attaches the fragment before the next line, because requestPermissions()
		// needs an attached fragment.
		mActivity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
		fragment.requestPermissions(mPermissions, 1);
	}

	public static class PermissionFragment extends Fragment {
		XfPermission mPermission;

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			// The fragment is removed first, whatever the answer.
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					return;
				}
			}
			mPermission.mSuccessful.onAction(TextUtils.join(",", permissions));
		}
	}
}
