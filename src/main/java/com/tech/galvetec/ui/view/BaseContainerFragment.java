/*
 * Swaps fragments inside this fragment through its child FragmentManager, so the replaced
 * fragments belong to this fragment rather than the activity. Both overloads commit with
 * commitAllowingStateLoss, which does not throw after the state is saved, though the change can
 * then be lost if the activity is recreated.
 */
package com.tech.galvetec.ui.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.tech.galvetec.R;

/**
 * 容器Fragment：在自己的布局中用子Fragment替换内容
 */
public class BaseContainerFragment extends Fragment {

    /**
     * 用 fragment 替换容器布局（container_fragment 中的 container_framelayout）的内容，tag 用于之后按标签查找
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack, String tag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (addToBackStack) {
            // An unnamed back stack entry, so Back undoes this replace.
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.container_framelayout, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 用 fragment 替换 containerId 指定的布局的内容
     */
    public void replaceFragment(int containerId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(containerId, fragment);
        transaction.commitAllowingStateLoss();
    }
}
