package cn.com.solrinix.kaihu.fragment.recordvideo;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import cn.com.solrinix.kaihu.fragment.fragmentmvp.IFragment;
import cn.com.solrinix.kaihu.fragment.fragmentmvp.IFragmentPresenter;

/**
 * View side of the video recording, called by RecordVideoFagmentPresenter. The presenter
 * registers it as the callback of the camera surface.
 */
public interface IRecordVideoView<T extends IFragmentPresenter> extends IFragment<T>, SurfaceHolder.Callback {
    TextView getNetActionBtView();

    void setActionText(CharSequence text);

    void setProgressLayoutParams(int width);

    void setSecondeText(CharSequence text);

    SurfaceView getSurfaceView();

    /**
     * One step of the countdown shown before recording starts.
     */
    void onTick(String msg);

    /**
     * The countdown is over and recording runs: shows the texts to read aloud.
     */
    void Countfinish(String kaihuText, String personText);
}
