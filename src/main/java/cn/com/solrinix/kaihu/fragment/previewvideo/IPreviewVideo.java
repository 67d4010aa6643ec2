/*
 * Lets the presenter start playing the file at a path, pause playback, show a short message and
 * reach the restart text view.
 */
package cn.com.solrinix.kaihu.fragment.previewvideo;

import android.widget.TextView;

import cn.com.solrinix.kaihu.fragment.fragmentmvp.IFragment;
import cn.com.solrinix.kaihu.fragment.fragmentmvp.IFragmentPresenter;

/**
 * View side of the video preview, called by PreviewVideoFragmentPresenter.
 */
public interface IPreviewVideo<T extends IFragmentPresenter> extends IFragment<T> {
    void startVideoView(String videoPath);

    void showToasst(String text);

    void videoViewPause();

    TextView getRestartTv();
}
