package cn.com.solrinix.kaihu.fragment.takepicture;

import android.os.Bundle;

import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentIntent;

/**
 * Opens the photo screen; the bundle carries the KhDataBean under "PICTRUEBEAN".
 */
public class TakePictureFragmentIntent extends BaseFragmentIntent {
    public TakePictureFragmentIntent(Bundle bundle) {
        super(TakePictureFragmet.class, TakePictureFragmentPresenter.class, bundle);
    }
}
