/*
 * Gets an audio file off the main thread. doInBackground returns the copy already saved under
 * Const.RecordPath + toName, or else calls LUtils.loadAudioByUrl with the remote path.
 * onPostExecute then hands the result to the listener on the UI thread.
 */
package com.tech.galvetec.action;

import android.os.AsyncTask;

import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;

import java.io.File;

public class AsyncAudioLoader extends AsyncTask<Object, Object, Object> {
    private String mAudioPath, toName;
    private AudioListener listener;

    public AsyncAudioLoader(String mAudioPath, String toName, AudioListener listener) {
        this.mAudioPath = mAudioPath;
        this.toName = toName;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object... params) {
        String path = Const.RecordPath + toName;
        File f = new File(path);
        // isFile is false both for a missing path and for a directory, so either case falls
        // through to loading by URL.
        if (f.isFile()) {
            return f;
        } else {
            return LUtils.loadAudioByUrl(mAudioPath, toName);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        listener.onFinsh((File) result);
    }

    public interface AudioListener {
        void onFinsh(File result);
    }


}
