/*
 * Provides a base for fragments shown in one activity's R.id.frame container, plus a static
 * registry that switches among three tab instances. A subclass built with an activity context
 * copies that activity's intent extras (index, userid, groupid, digitalid, action) into its
 * arguments during construction. initFragments must run first: it stores the shared context and
 * fills s_views, after which startFragment swaps an entry into the container, while show and hide
 * act on a single instance.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.UserInfo;
import com.tech.galvetec.model.UserStocks;

public abstract class MyContentFragmentTab extends Fragment {
	/**
	 * Set only by the two-argument startFragment, to the fragment passed as backFragment.
	 */
	protected MyContentFragmentTab m_backFragment = null;
	protected Context m_context = null;
	protected View m_dispview = null;
	protected TextView m_txtitle = null;
	protected View m_btnLastClicked = null;

	/**
	 * Takes whatever context MyApplication has registered under the "MyActivity" key.
	 */
	public MyContentFragmentTab() {
		this.m_context = MyApplication.getRegisterContext("MyActivity");
	}

	/**
	 * Extras are read from the activity's intent at construction time, so tabs built in
	 * initFragments keep the values the intent had then; with no intent the index is 0 and the
	 * strings are "". m_context must be an Activity, because getIntent casts it.
	 */
	public MyContentFragmentTab(Context acontext) {
		this.m_context = acontext;
		this.m_qmthis = this;

		Bundle localBundle = new Bundle();

		int index = getIntentIntExtra("index");
		String userId = getIntentStringExtra("userid");
		String groupId = getIntentStringExtra("groupid");
		String digitalId = getIntentStringExtra("digitalid");
		String action = getIntentStringExtra("action");

		localBundle.putInt("index", index);
		localBundle.putString("userid", userId);
		localBundle.putString("groupid", groupId);
		localBundle.putString("digitalid", digitalId);
		localBundle.putString("action", action);
		setArguments(localBundle);
	}

	/**
	 * Refills a null m_context from the registry, but the value returned is the application's own
	 * context, not m_context.
	 */
	public Context getApplicationContext() {
		if (this.m_context == null)
			this.m_context = MyApplication.getRegisterContext("MyActivity");
		return MyApplication.getApplication().getApplicationContext();
	}

	/**
	 * Returns 0 both when there is no intent and when the extra is absent.
	 */
	protected int getIntentIntExtra(String name) {
		int r = 0;
		Intent intent = getIntent();
		if (intent != null) {
			r = intent.getIntExtra(name, 0);
		}
		return r;

	}

	/**
	 * Never returns null: a missing intent or extra gives "".
	 */
	protected String getIntentStringExtra(String name) {
		String str = "";
		Intent intent = getIntent();
		if (intent != null) {
			str = intent.getStringExtra(name);
			if (str == null)
				str = "";
		}
		return str;

	}

	protected void setTitle(CharSequence stitle) {
	}

	protected Resources getContextResources() {
		return this.m_context.getResources();
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Null when m_context is null; otherwise m_context must be an Activity or the cast throws
	 * ClassCastException.
	 */
	public Intent getIntent() {
		Intent localIntent = null;
		if (this.m_context != null)
			localIntent = ((Activity) this.m_context).getIntent();
		return localIntent;
	}

	/**
	 * Sets m_qmthis again because the no-argument constructor does not.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.m_qmthis = this;
	}

	protected Application getApplication() {
		Application localApplication = null;
		if (this.m_context != null)
			localApplication = ((Activity) this.m_context).getApplication();
		return localApplication;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	public static class ControlScale {
		public int width;
		public int height;

		public ControlScale(int w, int h) {
			this.width = w;
			this.height = h;
		}
	}

	/**
	 * UNSPECIFIED specs ignore the size 0 and let the view report its natural size, e.g. a
	 * TextView as wide as its text; this runs measure on the view itself.
	 */
	public static ControlScale getCtrlScale(View v) {
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		v.measure(w, h);
		return new ControlScale(v.getMeasuredWidth(), v.getMeasuredHeight());
	}

	/**
	 * Whatever Double.parseDouble accepts counts, e.g. "12" or "-3.5"; "abc" or "" gives false. A
	 * null argument throws NullPointerException, which is not caught here.
	 */
	public static boolean isNumber(String strVal) {
		boolean rc = false;
		try {
			Double.valueOf(Double.parseDouble(strVal));
			rc = true;
		} catch (NumberFormatException e1) {
			rc = false;
		}
		return rc;
	}

	public void OnSheetModeChanged(int nMode) {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public static final int ACTION_BUYSTOCK = 0;
	public static final int ACTION_SELLSTOCK = 1;
	public static final int ACTION_ENTRUST = 2;

	protected MyContentFragmentTab m_qmthis = null;
	public String m_groupid = "";
	public String m_groupname = "";
	protected UserInfo m_cur_user_info = new UserInfo();

	private boolean m_isF5 = false;

	/**
	 * Does nothing when the view has no window token; any exception is swallowed.
	 */
	protected void hideIM(View edt) {
		try {
			InputMethodManager im = (InputMethodManager) (this.m_context)
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			IBinder windowToken = edt.getWindowToken();
			if (windowToken != null) {
				im.hideSoftInputFromWindow(windowToken, 0);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * commitAllowingStateLoss lets this run after the activity has saved its state, but the change
	 * can then be lost on restore.
	 */
	public void hide() {
		FragmentTransaction fragmentTransaction = ((Activity) this.m_context)
				.getFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(android.R.animator.fade_in,
				android.R.animator.fade_out);
		fragmentTransaction.hide(this).commitAllowingStateLoss();
	}

	public void show() {
		FragmentTransaction fragmentTransaction = ((Activity) this.m_context)
				.getFragmentManager().beginTransaction();
		fragmentTransaction.replace(s_rid, this);
		fragmentTransaction.commitAllowingStateLoss();
	}

	/*
	 * Fragment transaction manager
	 */
	public static final int FARGMENT_MYTRANSACTION = 1;
	public static final int FRAGMENT_MYSTOCK = 0;
	public static final int FRAGMENT_MYSCORE = 2;
	public static final int FRAGMENT_COUNT = 3;

	/**
	 * Indexed by the FRAGMENT_* constants and FARGMENT_MYTRANSACTION; slots stay null until
	 * initFragments runs.
	 */
	public static MyContentFragmentTab[] s_views = new MyContentFragmentTab[FRAGMENT_COUNT];
	public static Context s_context = null;
	public static int s_rid = R.id.frame;
	private static MyContentFragmentTab s_curtabfragment = null;
	private UserStocks m_ustocks;

	/**
	 * Returns silently if the host is no longer registered as "MyActivity", the index is outside
	 * 0..2, or the slot is empty; e.g. startFragment(3) does nothing. On success the chosen tab
	 * also becomes s_curtabfragment.
	 */
	public static void startFragment(int index) {
		if (!MyApplication.existActivity("MyActivity", (Activity) s_context))
			return;
		if (s_views == null || index < 0 || index >= s_views.length)
			return;
		if (s_views[index] == null || s_context == null)
			return;
		FragmentTransaction fragmentTransaction = ((Activity) s_context)
				.getFragmentManager().beginTransaction();
		if (s_views[index] != null) {
			fragmentTransaction.replace(s_rid, s_views[index]);
			fragmentTransaction.commitAllowingStateLoss();
			s_curtabfragment = s_views[index];
		}
	}

	/**
	 * Same guards as above; records backFragment on the target before replacing, and leaves
	 * s_curtabfragment unchanged.
	 */
	public static void startFragment(int index,
			MyContentFragmentTab backFragment) {
		if (!MyApplication.existActivity("MyActivity", (Activity) s_context))
			return;
		if (s_views == null || index < 0 || index >= s_views.length)
			return;
		if (s_views[index] == null || s_context == null)
			return;
		FragmentTransaction fragmentTransaction = ((Activity) s_context)
				.getFragmentManager().beginTransaction();
		if (s_views[index] != null) {
			s_views[index].m_backFragment = backFragment;
			fragmentTransaction.replace(s_rid, s_views[index]);
			fragmentTransaction.commitAllowingStateLoss();
		}

	}

	/**
	 * ctx should be the host activity, since every tab constructor copies its intent extras.
	 * Calling this again replaces all three instances and makes the stock tab current.
	 */
	public static void initFragments(Context ctx) {
		s_context = ctx;
		MyContentFragmentTab tabMyStock = new MyContentFragment(s_context);
		MyContentFragmentTab tabMyTransaction = new TradeDateFragment(
				s_context);
		MyContentFragmentTab tabMyScore = new UserDetailFragment(s_context);

		s_views[FRAGMENT_MYSTOCK] = tabMyStock;
		s_views[FARGMENT_MYTRANSACTION] = tabMyTransaction;
		s_views[FRAGMENT_MYSCORE] = tabMyScore;

		s_curtabfragment = s_views[FRAGMENT_MYSTOCK];
	}

	/**
	 * Null for an index outside 0..2 or a slot not yet filled.
	 */
	public static Fragment getFragment(int index) {
		if (s_views != null && index >= 0 && index < s_views.length)
			return s_views[index];
		return null;
	}

}
