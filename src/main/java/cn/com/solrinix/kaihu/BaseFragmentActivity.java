/*
 * Swaps a fragment into a layout container, using a BaseFragmentIntent that names a fragment class
 * and a presenter class. ChangeFragment runs three steps in a fixed order. First it creates both
 * objects by reflection and calls their onInit. Then it hands the fragment to the presenter. Last
 * it replaces the container's content in one transaction. The most recently created fragment and
 * presenter are held in fields, and each ChangeFragment call overwrites them.
 */
package cn.com.solrinix.kaihu;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;

import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentIntent;
import cn.com.solrinix.kaihu.fragment.fragmentmvp.IChangeFragment;
import cn.com.solrinix.kaihu.fragment.fragmentmvp.IFragment;
import cn.com.solrinix.kaihu.fragment.fragmentmvp.IFragmentPresenter;

public class BaseFragmentActivity extends BasePermissionActivity implements IChangeFragment {


    /**
     * Taken at field initialisation, so it is the activity's own FragmentManager and is shared by
     * every ChangeFragment call.
     */
    protected FragmentManager mFragmentManager = getFragmentManager();
    IFragmentPresenter iFragmentPresenter;
    IFragment iFragment;

    /**
     * Order matters: the fragment must exist before the presenter can be bound to it, and binding
     * happens before the replace is committed.
     */
    @Override
    public void ChangeFragment(int containerId, BaseFragmentIntent baseFragmentIntent) {
        createFragmentAndFragmentPresenter(baseFragmentIntent);
        bindFramentFromPresenter();
        replaceFragment(containerId);
    }

    @Override
    public void ChangeFragmentAddToBackStack(int containerId, BaseFragmentIntent baseFragmentIntent) {

    }

    /**
     * Does nothing when fragment creation failed (iFragment or its Fragment is null). Otherwise
     * the replace removes whatever occupies containerId and adds the new fragment.
     */
    private void replaceFragment(int containerId) {
        if (iFragment != null) {
            Fragment fragment = iFragment.getFragment();
            if (fragment != null) {
                mFragmentManager.beginTransaction()
                        .replace(containerId, fragment)
                        .commit();
            }
        }

    }

    /**
     * Binding is skipped unless both objects were created.
     */
    private void bindFramentFromPresenter() {
        if (iFragmentPresenter != null && iFragment != null) {
            iFragmentPresenter.bindFragmentAndPresenter(iFragment);
        }
    }

    /**
     * The fragment is created and initialised before the presenter, so the presenter's onInit runs
     * after the fragment's.
     */
    private void createFragmentAndFragmentPresenter(BaseFragmentIntent baseFragmentIntent) {
        createIFragment(baseFragmentIntent);
        createIFragmentPresenter(baseFragmentIntent);
    }


    private void createIFragmentPresenter(BaseFragmentIntent baseFragmentIntent) {
        iFragmentPresenter = createIFragmentPresenter(this, baseFragmentIntent);
        Bundle bundle = baseFragmentIntent.getBundle();
        iFragmentPresenter.onInit(this, bundle);
    }

    private void createIFragment(BaseFragmentIntent baseFragmentIntent) {
        iFragment = createIFragment(this, baseFragmentIntent);
        if (iFragment != null) {
            iFragment.onInit(this);
        }
    }

    /**
     * Needs a public no-argument constructor on the named class. Any exception, including a class
     * that is not an IFragment, is printed and turned into null.
     */
    private IFragment createIFragment(Context context, BaseFragmentIntent baseFragmentIntent) {
        if (baseFragmentIntent == null) {
            return null;
        }
        Class frgment = baseFragmentIntent.getFrgment();
        try {
            return (IFragment) frgment.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Same reflective creation for the presenter class. A failure is printed and returns null.
     */
    private IFragmentPresenter createIFragmentPresenter(Context context, BaseFragmentIntent baseFragmentIntent) {
        Class fragmentPresenter = baseFragmentIntent.getFragmentPresenter();
        try {
            return (IFragmentPresenter) fragmentPresenter.newInstance();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;

    }


}
