package cn.com.solrinix.kaihu.fragment.fragmentmvp;

import android.app.Fragment;
import android.content.Context;

/**
 * View side of a fragment and its presenter.
 */
public interface IFragment<T extends IFragmentPresenter> {
    void bindFragmentPresenter(T presenter);

    void onInit(Context context);

    Fragment getFragment();
}
