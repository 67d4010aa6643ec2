/*
 * Base Android fragment for the fragment/presenter pairing: it keeps the presenter and context
 * handed to it and reports view creation and visibility changes to DotFragmentManager. A
 * visibility event is sent from onResume or onPause only while the user-visible hint is set, and
 * from the hint setter only while the fragment is resumed.
 */
package cn.com.solrinix.kaihu.fragment.fragmentmvp;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tendcloud.dot.DotFragmentManager;

public class BaseFragment<T extends IFragmentPresenter> extends Fragment implements IFragment<T> {

    int _talking_data_codeless_plugin_modified;
    protected T mPresenter;
    protected Context mContext;



    @Override
    public void bindFragmentPresenter(T presenter) {
        // Set by the presenter during its two-way binding, so mPresenter stays null until that
        // binding has run.
        mPresenter=presenter;
    }

    @Override
    public void onInit(Context context) {
        mContext=context;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The false third argument marks a lifecycle-driven change, as opposed to the hint-driven
        // call below.
        if (getUserVisibleHint()) {
            DotFragmentManager.onVisibilityChangedToUser(this, false, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            DotFragmentManager.onVisibilityChangedToUser(this, true, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DotFragmentManager.onViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is resumed nothing is sent here, and onResume reports the state
        // instead once it runs.
        if (isResumed()) {
            DotFragmentManager.onVisibilityChangedToUser(this, isVisibleToUser, true);
        }
    }

}
