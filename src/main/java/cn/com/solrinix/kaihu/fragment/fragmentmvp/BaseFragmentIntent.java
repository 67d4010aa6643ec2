package cn.com.solrinix.kaihu.fragment.fragmentmvp;

import android.os.Bundle;

/**
 * Names the fragment class and the presenter class that BaseFragmentActivity creates, and the
 * bundle the presenter is initialised with.
 */
public class BaseFragmentIntent {
    private Class mFrgment;
    private Class mFragmentPresenter;
    private Bundle mBundle;

    public BaseFragmentIntent(Class fragment, Class fragmentPresenter, Bundle bundle) {
        mFrgment = fragment;
        mFragmentPresenter = fragmentPresenter;
        mBundle = bundle;
    }

    public Class getFrgment() {
        return mFrgment;
    }

    public Class getFragmentPresenter() {
        return mFragmentPresenter;
    }

    public Bundle getBundle() {
        return mBundle;
    }
}
