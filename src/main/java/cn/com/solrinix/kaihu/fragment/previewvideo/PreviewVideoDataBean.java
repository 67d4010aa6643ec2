/*
 * Parcelable holder for a recorded video's file path and its recording time, so the pair can
 * travel inside a Bundle.
 */
package cn.com.solrinix.kaihu.fragment.previewvideo;

import android.os.Parcel;
import android.os.Parcelable;

public class PreviewVideoDataBean implements Parcelable {
    private String VideoPath;
    private long RecordTime;

    public String getVideoPath() {
        return VideoPath;
    }

    public long getRecordTime() {
        return RecordTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The path is written first and the time second, and the Parcel constructor must read them
        // in the same order or the values come back wrong.
        dest.writeString(this.VideoPath);
        dest.writeLong(this.RecordTime);
    }

    public PreviewVideoDataBean(String videoPath, long recordTime) {
        this.VideoPath = videoPath;
        this.RecordTime = recordTime;
    }

    protected PreviewVideoDataBean(Parcel in) {
        this.VideoPath = in.readString();
        this.RecordTime = in.readLong();
    }

    /**
     * Parcelable requires this static field to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<PreviewVideoDataBean> CREATOR = new Creator<PreviewVideoDataBean>() {
        @Override
        public PreviewVideoDataBean createFromParcel(Parcel source) {
            return new PreviewVideoDataBean(source);
        }

        @Override
        public PreviewVideoDataBean[] newArray(int size) {
            return new PreviewVideoDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }
}
