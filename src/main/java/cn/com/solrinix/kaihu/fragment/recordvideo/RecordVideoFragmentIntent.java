package cn.com.solrinix.kaihu.fragment.recordvideo;

import android.os.Bundle;

import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentIntent;

/**
 * Opens the video-recording screen; the bundle carries the KhDataBean under "RECORDVIDEO".
 */
public class RecordVideoFragmentIntent extends BaseFragmentIntent {
    public RecordVideoFragmentIntent(Bundle bundle) {
        super(RecordVideoFragment.class, RecordVideoFagmentPresenter.class, bundle);
    }
}
