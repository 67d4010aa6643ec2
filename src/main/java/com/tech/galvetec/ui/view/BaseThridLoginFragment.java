/*
 * Signs in through a ShareSDK platform and reports the result as a toast. authorize registers this
 * fragment as the platform's listener before calling showUser, so onComplete or onError fire
 * afterwards; a cancel shows nothing.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tech.galvetec.R;

import java.util.HashMap;

/**
 * Fragment that signs in through a third-party platform, as LoginActivity does: authorize asks the
 * platform for its user and shows the outcome.
 */
public class BaseThridLoginFragment extends Fragment implements PlatformActionListener {

	protected void authorize(Platform plat) {
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);
		plat.showUser(null);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		show(R.string.auth_complete);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		show(R.string.auth_error);
	}

	@Override
	public void onCancel(Platform platform, int action) {
	}

	private void show(final int text) {
		// runOnUiThread lets a callback from any thread show the toast on the main thread; once
		// the fragment is detached getActivity() is null and nothing is shown.
		final Activity activity = getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
