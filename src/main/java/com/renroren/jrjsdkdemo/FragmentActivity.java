/*
 * Hosts any Fragment subclass inside a bare activity. The static start overloads put the
 * fragment's class name and an optional argument Bundle into an Intent aimed at this activity.
 * onCreate reads them back, builds a FrameLayout container and swaps in a new instance of that
 * class. Class lookups go through a static name-to-Class map shared by every instance, so each
 * name goes through Class.forName once per process. Each lifecycle callback forwards to
 * DotActivityLifeCycleManager after the superclass call.
 */
package com.renroren.jrjsdkdemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.tendcloud.dot.DotActivityLifeCycleManager;

import java.util.HashMap;
import java.util.Map;

public class FragmentActivity extends AppCompatActivity  {

    /**
     * newIntent writes both extra keys and onCreate reads them, so changing a key on only one side
     * breaks the handoff.
     */
    protected static final String EXTRA_FRAGMENT = "EXTRA_FRAGMENT";
    protected static final String EXTRA_BUDDLE_DATA = "EXTRA_BUNDLE_DATA";

    protected Bundle bundle;

    /**
     * Fully qualified fragment class name taken from the Intent; it is null until onCreate reads
     * the extra.
     */
    protected String mFragmentClazz;

    private Fragment mFragment;

    // Caches fragment classes resolved by name
    static private Map<String, Class> typeCache = new HashMap<>();

    public FragmentActivity() {
        mFragmentClazz = null;
    }

    /**
     * Does nothing, with no error, when the context is null or clx is not a Fragment subclass.
     */
    private static void start(Context context, Class<?> clx, Bundle bundle) {
        if (context == null || !Fragment.class.isAssignableFrom(clx))
            return;
        context.startActivity(newIntent(clx, context, bundle));
    }

    public static void start(Activity activity, Class<?> clx, Bundle bundle) {
        start((Context) activity, clx, bundle);
    }

    /**
     * getActivity() returns null for a detached fragment, and the private overload then returns
     * without starting anything.
     */
    public static void start(Fragment fragment, Class<?> clx, Bundle bundle) {
        if (fragment == null) {
            return;
        }
        start((Context) fragment.getActivity(), clx, bundle);
    }

    private static Intent newIntent(Class<?> clx, Context context, Bundle bundle) {
        Intent intent = new Intent(context, FragmentActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, clx.getName());
        intent.putExtra(EXTRA_BUDDLE_DATA, bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);

        mFragmentClazz = getIntent().getStringExtra(EXTRA_FRAGMENT);
        bundle = getIntent().getBundleExtra(EXTRA_BUDDLE_DATA);
        FrameLayout frameLayout = new FrameLayout(this);
        // Gives the container the fixed id that replaceFragment targets in its transaction.
        frameLayout.setId(android.R.id.widget_frame);
        setContentView(frameLayout);
        replaceFragment();
    }

    protected void replaceFragment() {

            try {
                // newInstance needs a public no-argument constructor. Any exception here or in the
                // transaction is only printed, which leaves the frame empty.
                mFragment = (Fragment) getFragmentClass().newInstance();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                if (bundle != null) {
                    mFragment.setArguments(bundle);
                }
                fragmentTransaction.replace(android.R.id.widget_frame, mFragment);
                fragmentTransaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    private Class<?> getFragmentClass() throws ClassNotFoundException {
        // If the Intent had no fragment extra, the null name misses the cache and Class.forName
        // throws; replaceFragment catches that.
        Class clazz = typeCache.get(mFragmentClazz);
        if (clazz == null) {
            typeCache.put(mFragmentClazz, (clazz = Class.forName(mFragmentClazz)));
        }
        return clazz;
    }

    /**
     * Returns the instance from the last replaceFragment call that got past newInstance, or null
     * before one has.
     */
    public Fragment getFragment(){
        return mFragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
    }
}
