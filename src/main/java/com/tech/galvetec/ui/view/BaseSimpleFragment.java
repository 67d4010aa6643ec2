/*
 * Base fragment that swaps child fragments into one of its own container views through
 * getChildFragmentManager, committing each change in its own transaction.
 */
package com.tech.galvetec.ui.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class BaseSimpleFragment extends Fragment {
    private FragmentManager fragmentManager;

    /**
     * 设置默认显示的fragment
     */
    protected void setDefaultFragment(int id, Fragment fragment) {
        fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(id, fragment);
        fragmentTransaction.commit();
    }


    /**
     * 界面切换
     */

    protected void replaceFragment(int id, Fragment fragment) {
        fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A fragment not yet added replaces whatever the container holds; one already added is
        // only shown, so other fragments in the container are not hidden by this call.
        if (!fragment.isAdded()) {
            fragmentTransaction.replace(id, fragment);
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.show(fragment);
            fragmentTransaction.commit();
        }

    }

}
