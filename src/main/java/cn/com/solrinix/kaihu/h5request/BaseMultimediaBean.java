/*
 * Holds a captured file's path and reports its size in bytes, leaving Base64 encoding to
 * subclasses. A null or empty path gives size 0, and File.length also gives 0 for a missing file.
 */
package cn.com.solrinix.kaihu.h5request;

import android.text.TextUtils;

import java.io.File;

public abstract class BaseMultimediaBean {
    protected String mMultimediaPath;


    public BaseMultimediaBean(String multimediaPath) {
        mMultimediaPath = multimediaPath;
    }

    public long getmMultimediaSize() {
        long size = 0;
        if (!TextUtils.isEmpty(mMultimediaPath)) {
            size = new File(mMultimediaPath).length();
        }
        return size;
    }

    public abstract String getmMultimediaBase64();

    public String getmMultimediaPath() {
        return mMultimediaPath;
    }

}
