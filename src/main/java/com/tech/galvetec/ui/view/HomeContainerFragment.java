/*
 * A container tab that shows either a content fragment (tag "content") or a login fragment (tag
 * "lg") as its single child, chosen from the login state when its view is first built.
 * onActivityResult switches between the two after login or logout flows and asks the host
 * HomePageActivity to show its left menu. Other methods pass refresh and clock calls on to the
 * content fragment. The tags given to replaceFragment are the ones refreshContent, changeFragment
 * and changeContentFragment look up later, so they must stay in step.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tech.galvetec.ui.activity.HomePageActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.utils.Log;
import com.umeng.analytics.MobclickAgent;

public class HomeContainerFragment extends BaseContainerFragment{

    private static final String TAG = HomeContainerFragment.class.getName();

    private View view;

    private boolean mIsViewInited;

    private Fragment contentFrg;

    private Fragment loginFrg;

    private boolean isLogin=false;

    private Context mContext;

    MyApplication myApp;


    public HomeContainerFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view and its child fragment are set up only once; later calls reuse the view,
        // detached from any old parent so it can be added again.
        if (view == null) {
            Log.d(TAG, "HomeContainerFragment~~onCreateView~~~");
            view = inflater.inflate(R.layout.container_fragment, container, false);
            if (!mIsViewInited) {
                mIsViewInited = true;
                initView();
            }
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Updated on every view creation because onResume and onPause pass it to MobclickAgent.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
        Log.d(TAG, "~~~~~~~~HomeContainerFragment~~onResume ~~~~~");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "~~~~~~~~HomeContainerFragment~~onStop ~~~~~");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initView() {
        myApp = (MyApplication) getActivity().getApplication();
        // Login state is read only here; later changes are handled in onActivityResult rather than
        // by rebuilding the view.
        isLogin=myApp.isLogin();
        Log.d(TAG, "HomeContainerFragment~~initView~~");
        if (isLogin) {
            if (contentFrg==null)
                contentFrg = MainContentFragment1.getInstance("content");
            replaceFragment(contentFrg, false,"content");
        } else {
            if (loginFrg==null)
                loginFrg = new MainLoginFragment();
            replaceFragment(loginFrg, false,"lg");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        myApp = (MyApplication) getActivity().getApplication();
        // A successful login result (request code 3 with RESULT_OK) swaps in the content fragment,
        // opens the left menu and returns early.
        if (myApp.isLogin()) {
            if (getActivity() != null) {
                if (resultCode == Activity.RESULT_OK) {
                    switch (requestCode) {
                        case 3:
                            changeContentFragment();
                            HomePageActivity mainActivity = (HomePageActivity) getActivity();
                            mainActivity.showLeftMenu();
                            return;
                    }
                }
            }
        }
        MainContentFragment1 mcf;
        // When both request and result code are 14, the container swaps back to the login
        // fragment. Request code 6 refreshes the content fragment, which is cast and called
        // directly, so contentFrg must already exist at that point.
        if (requestCode == 14 && resultCode == 14) {

            changeFragment();
            HomePageActivity mainActivity = (HomePageActivity) getActivity();
            mainActivity.showLeftMenu();

        } else if (requestCode == 6) {
            mcf = (MainContentFragment1) contentFrg;
            mcf.refreshData();
        }
    }

    public void refreshContent() {
        // The child is looked up by tag, so nothing happens while the login fragment is shown.
        Fragment currentFragment = getChildFragmentManager().findFragmentByTag("content");
        if (currentFragment != null && currentFragment instanceof MainContentFragment1) {
            MainContentFragment1 mcf = (MainContentFragment1) currentFragment;
            mcf.refreshData();
        }
    }

    public void changeFragment() {
        // The swap happens only while the content fragment is current, so a repeated call does
        // nothing. The content instance stays in contentFrg so it can be reused.
        Fragment currentFragment = getChildFragmentManager().findFragmentByTag("content");
        if (currentFragment != null && currentFragment instanceof MainContentFragment1) {
            if (loginFrg == null) {
                loginFrg = new MainLoginFragment();
            }
            replaceFragment(loginFrg, false,"lg");
        }
    }

    public void changeContentFragment() {
        // Mirrors changeFragment. A content fragment created here uses the no-argument constructor
        // rather than getInstance("content").
        Fragment currentFragment = getChildFragmentManager().findFragmentByTag("lg");
        if (currentFragment != null && currentFragment instanceof MainLoginFragment) {
            if (contentFrg == null) {
                contentFrg = new MainContentFragment1();
            }
            replaceFragment(contentFrg, false,"content");
        }
    }

    public MainContentFragment1 getContentFrg(){
        return (MainContentFragment1)contentFrg;
    }

    /**
     * The call is passed on only once a content fragment exists; otherwise it is dropped.
     */
    public void setMainTime(boolean isOpen) {
        if (contentFrg!=null) {
            MainContentFragment1 _contentFrg = (MainContentFragment1)contentFrg;
            _contentFrg.setKaiPanClock(isOpen);
        }
    }

    /**
     * Uses the same null guard as setMainTime and passes the call on to clearThread.
     */
    public void cleadMainThread() {
        if (contentFrg!=null) {
            MainContentFragment1 _contentFrg = (MainContentFragment1)contentFrg;
            _contentFrg.clearThread();
        }
    }
}
