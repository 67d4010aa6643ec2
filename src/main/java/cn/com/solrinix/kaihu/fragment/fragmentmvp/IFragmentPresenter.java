package cn.com.solrinix.kaihu.fragment.fragmentmvp;

import android.content.Context;
import android.os.Bundle;

/**
 * Presenter side of a fragment. The lifecycle calls mirror the fragment's.
 */
public interface IFragmentPresenter<T extends IFragment> extends IChangeFragment {
    void bindFragmentAndPresenter(T fragment);

    void onInit(Context context, Bundle savedInstanceState);

    void onCreate();

    void onCreateView();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
